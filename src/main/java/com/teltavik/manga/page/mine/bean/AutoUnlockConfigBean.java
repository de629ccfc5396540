/*
 * Describes one book by ID, name and cover address, with read-only getters and no other behaviour.
 */
package com.teltavik.manga.page.mine.bean;

public class AutoUnlockConfigBean {
    private int bookId;
    private String bookName;
    private String cover;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCover() {
        return cover;
    }
}
