/*
 * One hot-search entry with a display name, a type code and a book id, each exposed only through a
 * getter.
 */
package com.teltavik.manga.page.search.bean;

/**
 * type 1、2 标签搜索，3 打开书籍
 */
public class SearchHotBean {
    private String name;
    private int type;
    private int bookId;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getBookId() {
        return bookId;
    }
}
