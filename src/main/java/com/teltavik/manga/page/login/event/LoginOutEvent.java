/*
 * Declares an empty event class whose type alone is the signal.
 */
package com.teltavik.manga.page.login.event;

public class LoginOutEvent {
}
