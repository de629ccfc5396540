/*
 * Read-only record of one book in the search results: id, name, cover, intro, score and state
 * name, plus genre names and nested tag entries.
 */
package com.teltavik.manga.page.search.bean;

import java.util.List;

public class SearchBookBean {
    private int bookId;
    private String bookName;
    private String cover;
    private String intro;
    /**
     * The score is held as text, so any number formatting comes with the value rather than from
     * this class.
     */
    private String score;
    private String stateName;
    private List<String> types;
    private List<Tag> tags;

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

    public List<Tag> getTags() {
        return tags;
    }

    /**
     * Nested entry that holds only a tag's display name; nothing in this class assigns its fields,
     * so getTags and getTagName can return null.
     */
    public static class Tag {
        private String tagName;

        public String getTagName() {
            return tagName;
        }
    }
}
