/*
 * Public-field record of one unlock option: its type and label, coin cost, chapter count, discount
 * and the number of chapters it unlocks.
 */
package com.teltavik.manga.page.novel.bean;

public class UnlockConsume {
    public int unlockType;
    public String unlockTypeDes;
    public int coinConsume;
    public int chapterNum;
    public int discount;
    /**
     * -1 解锁全部
     */
    public int unlockChapterNum;

    public String getUnlockTypeDes() {
        return unlockTypeDes;
    }
}
