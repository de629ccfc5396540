/*
 * Holds a single full file path, readable only through its getter.
 */
package com.teltavik.manga.page.h5.bean;

public class FilePathBean {
    private String fullPath;

    public String getFullPath() {
        return fullPath;
    }
}
