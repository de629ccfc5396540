/*
 * Holds the page lists of the previous, current and next chapter, plus the current chapter index
 * and the total chapter count. Any list may be null, and the size getters count a null list as
 * zero pages. getChapterPageSize therefore counts only the lists that are loaded, while isNotNull
 * reports whether all three are present.
 */
package com.teltavik.manga.page.novel.model;

import java.util.List;

public class TextChapterCache {
    protected List<TextPage> prevTxtChapter;  // 上一章
    protected List<TextPage> curTxtChapter;   // 当前章
    protected List<TextPage> nextTxtChapter;  // 下一章
    protected int curChapter;  // 当前章节

    /**
     * This stays 1 until setAllChapterSize is called.
     */
    public int allChapterSize = 1;

    public List<TextPage> getPrevTxtChapter() {
        return prevTxtChapter;
    }

    public void setPrevTxtChapter(List<TextPage> prevTxtChapter) {
        this.prevTxtChapter = prevTxtChapter;
    }

    public List<TextPage> getCurTxtChapter() {
        return curTxtChapter;
    }

    public void setCurTxtChapter(List<TextPage> curTxtChapter) {
        this.curTxtChapter = curTxtChapter;
    }

    public List<TextPage> getNextTxtChapter() {
        return nextTxtChapter;
    }

    public void setNextTxtChapter(List<TextPage> nextTxtChapter) {
        this.nextTxtChapter = nextTxtChapter;
    }

    public int getAllChapterSize() {
        return allChapterSize;
    }

    public void setAllChapterSize(int allChapterSize) {
        this.allChapterSize = allChapterSize;
    }

    public int getCurChapter() {
        return curChapter;
    }

    public void setCurChapter(int curChapter) {
        this.curChapter = curChapter;
    }

    public int getCurChapterPageSize() {
        return curTxtChapter == null ? 0 : curTxtChapter.size();
    }

    public int getPrevChapterPageSize() {
        return prevTxtChapter == null ? 0 : prevTxtChapter.size();
    }

    public int getNextChapterPageSize() {
        return nextTxtChapter == null ? 0 : nextTxtChapter.size();
    }

    /**
     * Example: prev null, current 12 pages, next 8 pages gives 0+12+8=20.
     */
    public int getChapterPageSize() {
        return getCurChapterPageSize() + getPrevChapterPageSize() + getNextChapterPageSize();
    }

    public boolean isCurChapterNotEmpty() {
        return getCurChapterPageSize() > 0;
    }

    /**
     * An empty list that is not null still counts as present here.
     */
    public boolean isNotNull() {
        return prevTxtChapter != null && curTxtChapter != null && nextTxtChapter != null;
    }

    @Override
    public String toString() {
        return "TextChapterCache{" +
                "prevTxtChapter=" + prevTxtChapter +
                ", curTxtChapter=" + curTxtChapter +
                ", nextTxtChapter=" + nextTxtChapter +
                '}';
    }
}
