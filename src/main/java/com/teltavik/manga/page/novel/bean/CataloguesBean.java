/*
 * One chapter entry in a book's catalogue, storable through Room in table catalogues_bean with
 * bookId as the primary key. BookCatalogAdapter reads isChecked to highlight a row and isFree or
 * isFreeChapter to decide its opacity.
 */
package com.teltavik.manga.page.novel.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "catalogues_bean")
public class CataloguesBean {
    @PrimaryKey
    private int bookId;
    /**
     * chapter and name are public as well as exposed through getters.
     */
    public int chapter;
    public String name;
    private boolean isFree;
    /**
     * isChecked is the only state BookCatalogAdapter uses for the bold orange row.
     */
    private boolean isChecked;
    /**
     * A row is drawn at full opacity when isFreeChapter or isFree is true, else at half.
     */
    private boolean isFreeChapter;
    /**
     * Per-chapter costs in bonus, coins and pass cards, with unlockType beside them; all default
     * to 0.
     */
    private int needBonus;
    private int needCoin;
    private int needPassCard;
    private int unlockType;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean isFree) {
        this.isFree = isFree;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isFreeChapter() {
        return isFreeChapter;
    }

    public void setFreeChapter(boolean isFreeChapter) {
        this.isFreeChapter = isFreeChapter;
    }

    public int getNeedBonus() {
        return needBonus;
    }

    public void setNeedBonus(int needBonus) {
        this.needBonus = needBonus;
    }

    public int getNeedCoin() {
        return needCoin;
    }

    public void setNeedCoin(int needCoin) {
        this.needCoin = needCoin;
    }

    public int getNeedPassCard() {
        return needPassCard;
    }

    public void setNeedPassCard(int needPassCard) {
        this.needPassCard = needPassCard;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }
}
