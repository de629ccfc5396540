/*
 * EventBus payload announcing that a chapter's decrypted text file exists at bookFilePath. It is
 * posted sticky in most paths and non-sticky after a single okdownload task finishes.
 */
package com.teltavik.manga.base.cache;

public class BookManagerEvent {
    /**
     * This constructor leaves chapter at its default of 0.
     */
    public BookManagerEvent(String url, String bookName, String bookId, String bookFilePath, String type) {
        this.url = url;
        this.bookName = bookName;
        this.bookId = bookId;
        this.bookFilePath = bookFilePath;
        this.type = type;
    }

    public BookManagerEvent(String url, String bookName, String bookId, String bookFilePath, String type,int chapter) {
        this.url = url;
        this.bookName = bookName;
        this.bookId = bookId;
        this.bookFilePath = bookFilePath;
        this.type = type;
        this.chapter = chapter;

    }

    public int chapter;

    public String url;
    public String bookName;
    public String bookId;
    public String bookFilePath;
    public String type;

    @Override
    public String toString() {
        return "BookManagerEvent{" +
                "url='" + url + '\'' +
                ", bookName='" + bookName + '\'' +
                ", bookId='" + bookId + '\'' +
                ", bookFilePath='" + bookFilePath + '\'' +
                ", type='" + type + '\'' +
                ", chapter=" + chapter +
                '}';
    }
}
