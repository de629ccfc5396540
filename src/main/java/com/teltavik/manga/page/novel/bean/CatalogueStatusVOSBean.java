/*
 * Only select can change after loading, so it is the one field for marking the chosen range;
 * rangeName, startIndex and endIndex are read-only.
 */
package com.teltavik.manga.page.novel.bean;

/**
 * 目录章节区间
 */
public class CatalogueStatusVOSBean {
    private String rangeName;
    private int startIndex;
    private int endIndex;
    private boolean select;

    public String getRangeName() {
        return rangeName;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
