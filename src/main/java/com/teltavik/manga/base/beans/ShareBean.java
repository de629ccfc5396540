/*
 * Share content: title, description, link and image as public fields, plus a type behind a getter
 * and setter.
 */
package com.teltavik.manga.base.beans;

public class ShareBean {
    public String title;
    public String description;
    public String url;
    public String imgUrl;
    private String type;

    public ShareBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
