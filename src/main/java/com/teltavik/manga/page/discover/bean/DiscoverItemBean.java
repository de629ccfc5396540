/*
 * Book card data for the discover page. The score and read count are held as strings, so they are
 * shown as given and not computed on. onLibrary is the only field with a setter, which lets the
 * library flag change in place while the rest stay as loaded.
 */
package com.teltavik.manga.page.discover.bean;

import java.util.List;

public class DiscoverItemBean {
    private int bookId;
    private String bookName;
    private String cover;
    private String intro;
    private String score;
    private String stateName;
    private List<String> types;
    private String nowReadCount;
    private String tagName;
    private boolean onLibrary;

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

    public String getScore() {
        return score;
    }

    public String getStateName() {
        return stateName;
    }

    public List<String> getTypes() {
        return types;
    }

    public String getNowReadCount() {
        return nowReadCount;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isOnLibrary() {
        return onLibrary;
    }

    public void setOnLibrary(boolean onLibrary) {
        this.onLibrary = onLibrary;
    }
}
