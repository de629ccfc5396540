/*
 * Carries one count of ad-unlocked items, read through its getter.
 */
package com.teltavik.manga.page.novel.bean;

public class VideoRewardBean {
    private int countAdUnlocked;

    public int getCountAdUnlocked() {
        return countAdUnlocked;
    }
}
