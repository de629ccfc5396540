/*
 * Event object holding an index and a genresId; any field a constructor does not set stays zero.
 */
package com.teltavik.manga.page.main.event;

public class MainTabEvent {
    public int index;
    public int genresId;

    public MainTabEvent() {
    }

    public MainTabEvent(int index) {
        this.index = index;
    }

    public MainTabEvent(int index, int genresId) {
        this.index = index;
        this.genresId = genresId;
    }
}
