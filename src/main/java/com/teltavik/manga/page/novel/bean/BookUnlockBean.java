/*
 * Carries a single autoUnlock flag that can be read and set.
 */
package com.teltavik.manga.page.novel.bean;

public class BookUnlockBean {
    private boolean autoUnlock;

    public boolean isAutoUnlock() {
        return autoUnlock;
    }

    public void setAutoUnlock(boolean autoUnlock) {
        this.autoUnlock = autoUnlock;
    }
}
