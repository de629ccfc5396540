/*
 * Keeps the reader's page mode and scroll speed as one lazily created shared instance, loading
 * both from shared preferences (defaults 0 and 15) and writing each back as soon as its setter
 * changes it.
 */
package com.teltavik.manga.page.novel.widget;

import com.blankj.utilcode.util.SPUtils;

public class PageConfig {

    private int mode;

    private int speed;

    private PageConfig() {
        mode = SPUtils.getInstance().getInt("PageMode", 0);
        speed = SPUtils.getInstance().getInt("scrollSpeed", 15);
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
        SPUtils.getInstance().put("scrollSpeed",speed);
    }

    public static PageConfig instance() {
        return PageConfig.Holder.pageConfig;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        SPUtils.getInstance().put("PageMode",mode);
    }

    /**
     * Holder is only initialised on the first instance() call, so preferences are read then, once,
     * with JVM class initialisation guarding concurrent first calls.
     */
    private static class Holder {
        private final static PageConfig pageConfig = new PageConfig();
    }
}
