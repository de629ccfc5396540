/*
 * Describes one chapter archive by chapter number, name, URL, unzip code and a CRC value, all
 * read-only through getters.
 */
package com.teltavik.manga.page.novel.bean;

public class ZipUrlBean {
    private int chapter;
    private String name;
    private String url;
    private String unzipCode;
    private long crc;

    public int getChapter() {
        return chapter;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getUnzipCode() {
        return unzipCode;
    }

    public long getCrc() {
        return crc;
    }
}
