/*
 * Holds a single integer coin value, set and read through a plain setter and getter pair.
 */
package com.teltavik.manga.page.mine.bean;

public class DayCoinsModel {
    private int coinsValue;

    public void setCoinsValue(int coinsValue) {
        this.coinsValue = coinsValue;
    }

    public int getCoinsValue() {
        return coinsValue;
    }
}
