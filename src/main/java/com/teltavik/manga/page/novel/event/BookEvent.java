/*
 * Groups book events. ChapterBatchUnlock reports a finished batch unlock with book id, first
 * chapter, last chapter and type. Only bookId is public and mutable; the other values are final
 * and read through getters.
 */
package com.teltavik.manga.page.novel.event;

public class BookEvent {

    /**
     * 批量解锁完成
     */
    public static class ChapterBatchUnlock {
        public int bookId;
        private final int chapterStart;
        private final int chapterEnd;
        private final int type;

        public ChapterBatchUnlock(int bookId, int chapterStart, int chapterEnd, int type) {
            this.bookId = bookId;
            this.chapterStart = chapterStart;
            this.chapterEnd = chapterEnd;
            this.type = type;
        }

        public int getChapterStart() {
            return chapterStart;
        }

        public int getChapterEnd() {
            return chapterEnd;
        }

        public int getType() {
            return type;
        }
    }
}
