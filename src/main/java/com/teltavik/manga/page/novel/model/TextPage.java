/*
 * Mutable model of one page: book and chapter ids, height, the laid-out TextLine list, coin and
 * bonus requirements, percent, position, progress text, title and type. Most fields are plain
 * getter and setter pairs. getContent is derived from the lines on every call, and titleLines can
 * be set but is not read here.
 */
package com.teltavik.manga.page.novel.model;

import java.util.List;

public class TextPage {
    private int bookId;
    private int chapter;
    private int height;
    /**
     * Kept as given, not copied, so later changes to the caller's list show up in getContent.
     */
    private List<TextLine> lines;
    private int needBonus;
    private int needCoin;
    private double percent;
    private int position;
    private String progress;
    private String title;
    private int titleLines;
    private int type;

    public TextPage() {
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    /**
     * 页面正文（不含标题行）
     */
    public String getContent() {
        // Joins non-title lines with no separator. For example, lines [title "Ch 1", "Hello ",
        // "world"] give "Hello world". Null lines, or only title lines, give an empty string.
        StringBuilder builder = new StringBuilder();
        if (lines != null) {
            for (TextLine line : lines) {
                if (!line.isTitle()) {
                    builder.append(line.getText());
                }
            }
        }
        return builder.toString();
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<TextLine> getLines() {
        return lines;
    }

    public void setLines(List<TextLine> lines) {
        this.lines = lines;
    }

    public int getNeedBonus() {
        return needBonus;
    }

    public void setNeedBonus(int needBonus) {
        this.needBonus = needBonus;
    }

    public int getNeedCoin() {
        return needCoin;
    }

    public void setNeedCoin(int needCoin) {
        this.needCoin = needCoin;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleLines(int titleLines) {
        this.titleLines = titleLines;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
