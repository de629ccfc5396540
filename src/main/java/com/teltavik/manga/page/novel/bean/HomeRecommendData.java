/*
 * Holds a list of recommended book entries. Each ItemsBean gives a book's id, name, cover,
 * chapter, progress, recommend flag and type labels, and the classes expose getters only.
 */
package com.teltavik.manga.page.novel.bean;

import java.util.List;

public class HomeRecommendData {
    /**
     * Stays null unless filled from outside, and getItems returns this same list rather than a
     * copy.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int bookId;
        private String bookName;
        private String cover;
        private int chapter;
        private int progress;
        private boolean isRecommend;
        private List<String> types;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCover() {
            return cover;
        }

        public int getChapter() {
            return chapter;
        }

        public int getProgress() {
            return progress;
        }

        public boolean isIsRecommend() {
            return isRecommend;
        }

        public List<String> getTypes() {
            return types;
        }
    }
}
