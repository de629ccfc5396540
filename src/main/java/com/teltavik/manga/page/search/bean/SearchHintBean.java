/*
 * One search suggestion, holding the keyword text and an integer type code, both read-only.
 */
package com.teltavik.manga.page.search.bean;

public class SearchHintBean {
    private String keyWord;
    private int type;

    public String getKeyWord() {
        return keyWord;
    }

    public int getType() {
        return type;
    }
}
