/*
 * Holds one chapter of a book: its ids, its index within the book, a state code, and its title and
 * text. The empty constructor leaves every field at its default.
 */
package com.teltavik.manga.page.author.model.bean;

public class BookChapterBean {
    public int id;
    public int bookId;
    public int chapterIndex;
    public int state;
    public String title;
    public String content;

    public BookChapterBean() {
    }

    public BookChapterBean(int id, int bookId, int chapterIndex, int state, String title, String content) {
        this.id = id;
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.state = state;
        this.title = title;
        this.content = content;
    }
}
