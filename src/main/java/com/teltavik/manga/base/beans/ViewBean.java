/*
 * Empty marker interface; it declares no methods and only tags implementing types.
 */
package com.teltavik.manga.base.beans;

public interface ViewBean {
}
