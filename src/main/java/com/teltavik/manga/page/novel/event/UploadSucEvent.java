/*
 * Event payload holding one public success flag, false by default.
 */
package com.teltavik.manga.page.novel.event;

public class UploadSucEvent {

    public boolean isSuc;

    public UploadSucEvent() {
    }

    public UploadSucEvent(boolean isSuc) {
        this.isSuc = isSuc;
    }
}
