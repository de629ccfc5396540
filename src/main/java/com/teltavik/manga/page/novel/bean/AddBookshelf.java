/*
 * Result of adding a book to the shelf; ReadLastActivity shows a bonus message when awardAmount is
 * above 0.
 */
package com.teltavik.manga.page.novel.bean;

public class AddBookshelf {
    private int awardAmount;

    public int getAwardAmount() {
        return awardAmount;
    }
}
