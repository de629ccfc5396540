/*
 * One day's entry in the daily check-in list; its helpers format the amounts as "+N" and the day
 * as "Day N" for display.
 */
package com.teltavik.manga.page.library.bean;

public class DailySignItem {
    public int ticketAmount;
    public int day;
    public int bonusAmount;
    /**
     * 2 当前签到
     */
    public int state;

    public String bonusStr() {
        return "+" + bonusAmount;
    }

    public String ticketStr() {
        return "+" + ticketAmount;
    }

    public String dayStr() {
        return "Day " + day;
    }
}
