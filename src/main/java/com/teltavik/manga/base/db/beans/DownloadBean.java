/*
 * Room entity for table download_book, one row per book holding cover, name, a state with its
 * display name, a count next to an all-count, and an update time.
 */
package com.teltavik.manga.base.db.beans;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 表 download_book: 下载的书籍
 */
@Entity(tableName = "download_book")
public class DownloadBean {
    /**
     * The book id itself is the key, so the table holds at most one row per book.
     */
    @PrimaryKey
    private int bookId;
    /**
     * Room reads and writes these private fields through the matching getter and setter pairs, so
     * renaming only one side breaks the mapping.
     */
    private String cover;
    private String stateName;
    private String name;
    private int count;
    private int state;
    private int allCount;
    private long updateTime;

    public DownloadBean() {
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
