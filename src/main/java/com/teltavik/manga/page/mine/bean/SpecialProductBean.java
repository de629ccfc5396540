/*
 * Pairs a link URL with an image URL for one promoted product.
 */
package com.teltavik.manga.page.mine.bean;

public class SpecialProductBean {
    private String url;
    private String imgUrl;

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
