/*
 * Event carrying a book id and whether that book is now in the library.
 */
package com.teltavik.manga.page.library.event;

public class AddToLibraryEvent {

    public int mBookId;
    public boolean isOnLibrary;

    public AddToLibraryEvent(int bookId, boolean isOnLibrary) {
        mBookId = bookId;
        this.isOnLibrary = isOnLibrary;
    }
}
