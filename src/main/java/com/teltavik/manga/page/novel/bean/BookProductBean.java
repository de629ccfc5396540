/*
 * Describes one coin product: type, productId, a price string, coin and bonus amounts held as
 * strings, and an integer percent, all read-only here.
 */
package com.teltavik.manga.page.novel.bean;

public class BookProductBean {
    private int type;
    private String productId;
    private String price;
    private String coinValue;
    private String bonusValue;
    private int percent;

    public int getType() {
        return type;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public String getCoinValue() {
        return coinValue;
    }

    public String getBonusValue() {
        return bonusValue;
    }

    public int getPercent() {
        return percent;
    }
}
