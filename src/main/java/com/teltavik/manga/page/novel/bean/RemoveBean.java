/*
 * Setter-only holder of a book id, kept as a String, and a list of DelVOsBean entries that each
 * name one nullable Integer libraryId.
 */
package com.teltavik.manga.page.novel.bean;

import java.util.List;

public class RemoveBean {
    private String bookId;
    private List<DelVOsBean> delVOs;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setDelVOs(List<DelVOsBean> delVOs) {
        this.delVOs = delVOs;
    }

    public static class DelVOsBean {
        private Integer libraryId;

        public void setLibraryId(Integer libraryId) {
            this.libraryId = libraryId;
        }
    }
}
