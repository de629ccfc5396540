package com.teltavik.manga.base.utils;

/**
 * 书籍类型(小说/漫画)
 */
public class Constants {

    /**
     * 书籍
     */
    public static final int TYPE_BOOK = 1;

    /**
     * 漫画
     */
    public static final int TYPE_COMIC = 2;
}
