/*
 * Event carrying whether the library screen is entering edit mode.
 */
package com.teltavik.manga.page.library.event;

public class LibraryEditEvent {
    public boolean isEdit;

    public LibraryEditEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
