/*
 * Event object carrying one isSuc flag, set only by the second constructor.
 */
package com.teltavik.manga.page.main.event;

public class CloseHomeRecommendEvent {
    public boolean isSuc;

    public CloseHomeRecommendEvent() {
    }

    public CloseHomeRecommendEvent(boolean isSuc) {
        this.isSuc = isSuc;
    }
}
