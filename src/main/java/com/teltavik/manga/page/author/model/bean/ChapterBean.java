/*
 * Holds a chapter summary. getState turns the numeric state into a label and returns an empty
 * string for drafts, recycled chapters and any unlisted code.
 */
package com.teltavik.manga.page.author.model.bean;

public class ChapterBean {
    public int id;
    public int chapterIndex;
    public String title;
    /**
     * 1、3 审核中，2 审核未通过，4 草稿，5 回收站
     */
    public int state;
    public long createAt;

    public String getState() {
        switch (state) {
            case 1:
            case 3:
                return "Under review";
            case 2:
                return "Failed";
            default:
                return "";
        }
    }
}
