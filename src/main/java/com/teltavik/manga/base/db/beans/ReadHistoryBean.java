/*
 * Room entity for table read_history, keyed by bookId, recording name, cover, time, book type,
 * chapter, page count of the last chapter, state and whether the book is on the bookshelf. It also
 * carries an id, a view type, progress, percent and a pinned flag; no field is marked @Ignore, so
 * Room stores all of them as columns. Every field is private and reached through a getter and
 * setter pair.
 */
package com.teltavik.manga.base.db.beans;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 表 read_history: 阅读记录 (也是阅读记录接口的列表项)
 */
@Entity(tableName = "read_history")
public class ReadHistoryBean {
    /**
     * An ordinary column, not the key; the key is bookId.
     */
    private int id;
    private int mViewType;
    private int progress;
    private double percent;
    private boolean mPinned;
    /**
     * Keying on bookId means each book has at most one history row.
     */
    @PrimaryKey
    private int bookId;
    private String bookName;
    private String cover;
    private long time;
    private int bookType;
    private int chapter;
    private int comicLastChapterPages;
    private int state;
    private boolean onBookshelf;

    public ReadHistoryBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int mViewType) {
        this.mViewType = mViewType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public boolean isPinned() {
        return mPinned;
    }

    public void setPinned(boolean mPinned) {
        this.mPinned = mPinned;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getComicLastChapterPages() {
        return comicLastChapterPages;
    }

    public void setComicLastChapterPages(int comicLastChapterPages) {
        this.comicLastChapterPages = comicLastChapterPages;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isOnBookshelf() {
        return onBookshelf;
    }

    public void setOnBookshelf(boolean onBookshelf) {
        this.onBookshelf = onBookshelf;
    }
}
