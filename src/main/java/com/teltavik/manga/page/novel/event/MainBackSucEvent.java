/*
 * Event payload holding one public success flag, false by default.
 */
package com.teltavik.manga.page.novel.event;

public class MainBackSucEvent {

    public boolean isSuc;

    public MainBackSucEvent() {
    }

    public MainBackSucEvent(boolean isSuc) {
        this.isSuc = isSuc;
    }
}
