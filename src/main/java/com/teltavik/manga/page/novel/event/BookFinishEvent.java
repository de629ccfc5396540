/*
 * Event payload carrying a single book id in a public field.
 */
package com.teltavik.manga.page.novel.event;

public class BookFinishEvent {
    public int mBookId;

    public BookFinishEvent(int bookId) {
        this.mBookId = bookId;
    }
}
