/*
 * Describes one membership plan row in MembershipActivity's list: pricing, length in days and coin
 * values as strings. Every field is read-only except selected, which holds the row's selection
 * state on the client.
 */
package com.teltavik.manga.page.mine.bean;

public class VIPInfoListModel {
    private int type;
    private String productId;
    private String price;
    private String originalPrice;
    private String typeName;
    /**
     * The only numeric plan length; the prices stay as display strings.
     */
    private int days;
    private String dayCoinValue;
    private String onceCoinValue;
    private String totalCoinValue;
    private boolean selected;

    public int getType() {
        return type;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getDays() {
        return days;
    }

    public String getDayCoinValue() {
        return dayCoinValue;
    }

    public String getOnceCoinValue() {
        return onceCoinValue;
    }

    public String getTotalCoinValue() {
        return totalCoinValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
