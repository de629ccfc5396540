/*
 * Carries one inbox event's public fields, and timeStr builds its display range by formatting
 * startTime and endTime with the same "yyyy.MM.dd" pattern, joined by " - ".
 */
package com.teltavik.manga.page.mine.bean;

import com.teltavik.manga.base.utils.TimeUtils;

public class InboxEvent {
    public Long endTime;
    public Long startTime;
    public int id;
    public String theme;
    public String post_url;
    public String post_img;
    public int priority;
    public int status;

    public String timeStr(){
        return TimeUtils.format(startTime, "yyyy.MM.dd")+" - "+TimeUtils.format(endTime, "yyyy.MM.dd");
    }
}
