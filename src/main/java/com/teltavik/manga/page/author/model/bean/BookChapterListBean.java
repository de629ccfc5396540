/*
 * Groups a book's chapters into three sets, each holding a count and its chapter list.
 */
package com.teltavik.manga.page.author.model.bean;

import java.util.ArrayList;

/**
 * 作品章节：已发布 / 草稿 / 回收站
 */
public class BookChapterListBean {
    public ChapterGroup list;
    public ChapterGroup draft;
    public ChapterGroup recycle;

    public static class ChapterGroup {
        public int count;
        public ArrayList<ChapterBean> list;
    }
}
