/*
 * Holds one past purchase: its name, price text, order number, payment type, and three long times
 * for purchase, start and expiry.
 */
package com.teltavik.manga.page.mine.bean;

public class PurchaseHistoryBean {
    private String name;
    private String price;
    private long buyTime;
    private long effectiveTime;
    private long expireTime;
    /**
     * A raw int code; this class maps it to nothing.
     */
    private int payType;
    private String orderNo;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getPayType() {
        return payType;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
