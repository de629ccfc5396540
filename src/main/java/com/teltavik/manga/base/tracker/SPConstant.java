package com.teltavik.manga.base.tracker;

/**
 * @description: 整合打点的event
 */
public class SPConstant {
    //阅读章节数
    public static final String READ_CHAPTER_COUNT = "read_chapter_count";
    //插屏广告打点
    public static final String DISPLAY_INTER_TIMES = "display_inter_times";
    //激励视频广告打点
    public static final String DISPLAY_VIDEO_TIMES = "display_video_times";
}
