/*
 * Leaf entry under RootRecommendBean in the expandable list, holding a book's id, name, chapter,
 * progress, recommend flag and type labels. The chapter field has a setter but no getter, so this
 * class never reads it back.
 */
package com.teltavik.manga.page.novel.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class SecondRecommendBean extends BaseNode {
    private int bookId;
    private String bookName;
    private int chapter;
    private int progress;
    private boolean isRecommend;
    private List<String> types;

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

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    /**
     * Returns null, so this node never has children of its own.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
