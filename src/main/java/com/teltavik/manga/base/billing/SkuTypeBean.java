/*
 * Data holder that pairs a product id with a flag telling whether that product supports
 * subscriptions, and prints both fields in toString.
 */
package com.teltavik.manga.base.billing;

import com.teltavik.manga.base.beans.ViewBean;

/**
 * sku商品类型信息
 */
public class SkuTypeBean implements ViewBean {
    private static final long serialVersionUID = -1434286269333780094L;

    private String productId;
    private boolean supportSubs;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isSupportSubs() {
        return supportSubs;
    }

    public void setSupportSubs(boolean supportSubs) {
        this.supportSubs = supportSubs;
    }

    @Override
    public String toString() {
        return "SkuTypeBean{" +
                "productId='" + productId + '\'' +
                ", supportSubs=" + supportSubs +
                '}';
    }
}
