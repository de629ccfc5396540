/*
 * Maps a month number from 1 to 12 to its English name by array index. Any other number throws
 * ArrayIndexOutOfBoundsException.
 */
package com.teltavik.manga.base.pickerview.utils;

public class ChinaDate {
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    /**
     * @param month 1..12
     * @return 月份名称
     */
    public static String getOneMonth(int month) {
        return MONTHS[month - 1];
    }
}
