/*
 * Recommended-book list: a list of items, each holding a book's id, name, cover, intro and read
 * count.
 */
package com.teltavik.manga.page.library.bean;

import java.util.List;

public class GuessData {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int bookId;
        private String bookName;
        private String cover;
        private String intro;
        /**
         * The read count is kept as a String rather than a number, so it must be parsed before any
         * arithmetic.
         */
        private String nowReadCount;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCover() {
            return cover;
        }

        public String getIntro() {
            return intro;
        }

        public String getNowReadCount() {
            return nowReadCount;
        }
    }
}
