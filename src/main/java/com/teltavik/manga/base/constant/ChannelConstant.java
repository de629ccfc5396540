package com.teltavik.manga.base.constant;

/**
 * Channel name strings; CHANNEL_PRO_ISTORY and CHANNEL_LITE_ISTORY hold the same values as
 * PRO_ISTORY and LITE_ISTORY, so either name compares equal to the same channel string.
 */
public class ChannelConstant {
    public static final String PRO_ISTORY = "ProIStory";
    public static final String LITE_ISTORY = "LiteIStory";
    public static final String CHANNEL_PRO_ISTORY = "ProIStory";
    public static final String CHANNEL_LITE_ISTORY = "LiteIStory";
    public static final String CHANNEL_SECOND_WEBFICTION = "SecondWebfiction";
    public static final String CHANNEL_SECOND_POCKETEREADER = "SecondPocketEreader";
    public static final String HI_READER = "HiReader";
    public static final String WEB_GOOD_STORY = "WebGoodStory";
}
