/*
 * One laid-out line of page text: its string, its top position and whether it belongs to the
 * title. The two-argument constructor always makes a non-title line.
 */
package com.teltavik.manga.page.novel.model;

public class TextLine {
    private String text;
    private float lineTop;
    private boolean isTitle;

    public TextLine(String text, float lineTop) {
        this(text, lineTop, false);
    }

    public TextLine(String text, float lineTop, boolean isTitle) {
        this.text = text;
        this.lineTop = lineTop;
        this.isTitle = isTitle;
    }

    public String getText() {
        return text;
    }

    public float getLineTop() {
        return lineTop;
    }

    public boolean isTitle() {
        return isTitle;
    }
}
