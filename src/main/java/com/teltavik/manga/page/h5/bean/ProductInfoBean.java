/*
 * Product parameters from the web page: charge type and type as ints, product id and price as
 * strings, all read-only.
 */
package com.teltavik.manga.page.h5.bean;

/**
 * H5 商品参数
 */
public class ProductInfoBean {
    private int chargeType;
    private int type;
    private String productId;
    private String price;

    public int getChargeType() {
        return chargeType;
    }

    public int getType() {
        return type;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }
}
