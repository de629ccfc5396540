/*
 * Sticky EventBus payload posted after each file of a "book_download" batch is decrypted, carrying
 * the decrypted file path and progress as files done out of allSize.
 */
package com.teltavik.manga.base.cache;

public class BookDownloadEvent {
    public String url;
    public String bookName;
    public String bookId;
    public String bookFilePath;
    public String type;
    public int progress;
    public int allSize;

    public BookDownloadEvent(String url, String bookName, String bookId,
                             String filePath, String type, int progress, int allSize) {
        this.url = url;
        this.bookName = bookName;
        this.bookId = bookId;
        bookFilePath = filePath;
        this.type = type;
        this.progress = progress;
        this.allSize = allSize;
    }
}
