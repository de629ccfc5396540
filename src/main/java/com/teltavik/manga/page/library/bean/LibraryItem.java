/*
 * Holds one book on the library shelf, as read by ShelfItemFirstView. isEditMode moves the card to
 * make room in edit mode, and isSelect marks it for selection; both start false. recommend and
 * percent decide the tag shown, and progress and chapterTotal drive the reading-progress text and
 * bar.
 */
package com.teltavik.manga.page.library.bean;

import com.teltavik.manga.base.beans.ViewBean;

public class LibraryItem implements ViewBean {
    public boolean isEditMode = false;
    public int bookId;
    public int comicLastChapterPages;
    public String bookName;
    public String cover;
    public int libraryId;
    public double percent;
    public int progress;
    public int recommend;
    public int state;
    public String stateName;
    public int chapterTotal;
    public int type;
    public long updateTime;
    public long lastReadTime;
    public boolean isSelect = false;

    public int getComicLastChapterPages() {
        return comicLastChapterPages;
    }

    public void setComicLastChapterPages(int comicLastChapterPages) {
        this.comicLastChapterPages = comicLastChapterPages;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Takes an int, which is widened into the long field.
     */
    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

}
