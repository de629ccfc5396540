/*
 * Holds a list of recommended books in which each RecommendItems entry gives only an id, a name
 * and a cover. It has no chapter, progress or type fields like HomeRecommendData's entries.
 */
package com.teltavik.manga.page.novel.bean;

import java.util.List;

public class RecommendData {
    private List<RecommendItems> items;

    public List<RecommendItems> getItems() {
        return items;
    }

    public static class RecommendItems {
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
}
