/*
 * An empty class with no members; only its type can tell one instance apart from others.
 */
package com.teltavik.manga.page.mine.event;

public class PushEvent {
}
