/*
 * Event payload holding one public refresh flag, false when built without arguments.
 */
package com.teltavik.manga.page.novel.event;

public class GuessRefreshEvent {

    public boolean isRefresh;

    public GuessRefreshEvent() {
    }

    public GuessRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
