/*
 * Lists the reader page themes, each pairing a background colour resource with the text colour
 * resource that PageRender resolves and applies to both of its paints.
 */
package com.teltavik.manga.page.novel.model;

import com.teltavik.manga.R;

public enum PageStyle {
    BG_0(R.color.book_page_bg, R.color.book_page_font),
    BG_1(R.color.book_page_bg_1, R.color.book_page_font_1),
    BG_2(R.color.book_page_bg_2, R.color.book_page_font_2),
    BG_3(R.color.book_page_bg_3, R.color.book_page_font_3),
    BG_4(R.color.book_page_bg_4, R.color.book_page_font_4),
    BG_NIGHT(R.color.book_page_bg_night, R.color.book_page_font_night);

    private int bgResource;
    private int textColor;

    /**
     * The first argument is the background and the second is the text colour.
     */
    PageStyle(int bagResource, int fontResource) {
        this.bgResource = bagResource;
        this.textColor = fontResource;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBgResource() {
        return bgResource;
    }
}
