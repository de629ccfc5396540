/*
 * Wraps a single private integer count with no accessors.
 */
package com.teltavik.manga.page.mine.bean;

public class MessageCountBean {
    private int count;
}
