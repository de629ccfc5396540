/*
 * Carries a single number, today's read time, through one getter.
 */
package com.teltavik.manga.page.novel.bean;

public class ReadStatisticBean {
    private int todayReadTime;

    public int getTodayReadTime() {
        return todayReadTime;
    }
}
