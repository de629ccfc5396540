/*
 * Read-only banner data: an id, a cover image and a cmd string, with no setters.
 */
package com.teltavik.manga.page.discover.bean;

public class DiscoverBannerBean {
    private int id;
    private String cover;
    private String cmd;

    public int getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getCmd() {
        return cmd;
    }
}
