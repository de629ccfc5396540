/*
 * Holds one genre tag with its id, display name and type, exposed only through getters.
 */
package com.teltavik.manga.page.genres.bean;

public class GenresTagBean {
    private int cid;
    private String name;
    private int type;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
