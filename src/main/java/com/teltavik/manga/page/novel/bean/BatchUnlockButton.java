/*
 * Holds two flags, showDownload and showOff, that this class only exposes for reading.
 */
package com.teltavik.manga.page.novel.bean;

public class BatchUnlockButton {
    private boolean showDownload;
    private boolean showOff;

    public boolean isShowDownload() {
        return showDownload;
    }

    public boolean isShowOff() {
        return showOff;
    }
}
