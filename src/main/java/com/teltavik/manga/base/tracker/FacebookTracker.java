/*
 * Logs named events to Facebook App Events through a single lazily created tracker. The chapter,
 * video and interstitial methods read the same SPUtils counters that AdjustTracker increments, but
 * they do not change them. Each logs the event that matches the count currently stored. To report
 * a newly reached milestone, they must therefore run after the matching AdjustTracker method.
 */
package com.teltavik.manga.base.tracker;

import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.appevents.AppEventsLogger;

public class FacebookTracker {
    /**
     * Static, yet assigned only in the private constructor, which runs once when SingleHolder is
     * first initialised.
     */
    private static AppEventsLogger mAppEventsLogger;

    private FacebookTracker() {
        mAppEventsLogger = AppEventsLogger.newLogger(Utils.getApp());
    }

    public static FacebookTracker get() {
        // SingleHolder is initialised on the first call, so the tracker and its logger are created
        // lazily. JVM class initialisation ensures a single construction, even when several first
        // calls arrive at once.
        return SingleHolder.INSTANCE;
    }

    public void track(String event) {
        mAppEventsLogger.logEvent(event);
    }

    public void track(String event, String key, String value) {
        // Sends one string parameter together with the event name.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        mAppEventsLogger.logEvent(event, bundle);
    }


    private static class SingleHolder {
        private static final FacebookTracker INSTANCE = new FacebookTracker();
    }


    public void trackChapterProgress(Context ctx) {
        // A null context logs nothing.
        if (ctx == null) {
            return;
        }
        int currCount = SPUtils.getInstance().getInt("read_chapter_count", 0);
        // Nothing is incremented here. With a stored count of 5 this logs "level Achieved", the
        // same event AdjustTracker.trackChapterProgress already logs when its count reaches 5.
        switch (currCount) {
            case 1:
                track("reading_chapter_num1");
                break;
            case 2:
                track("reading_chapter_num2");
                break;
            case 3:
                track("reading_chapter_num3");
                break;
            case 4:
                track("reading_chapter_num4");
                break;
            case 5:
                track("level Achieved");
                break;
            case 6:
                track("Add to wish cart");
                break;

            // Counts 7 to 9 and any other value without a case log nothing.
            case 10:
                track("reading_chapter_num10");
                break;
            case 15:
                track("reading_chapter_num15");
                break;
            case 20:
                track("reading_chapter_num20");
                break;

            case 50:
                track("reading_chapter_num50");
                break;

            case 100:
                track("reading_chapter_num100");
                break;

            default:
                //do nothing;
                break;
        }
    }


    public void trackDisplayVideo(Context ctx) {
        if (ctx == null) {
            return;
        }
        // Reads display_video_times without changing it, so a stored 7 logs display_video_num7.
        int currCount = SPUtils.getInstance().getInt("display_video_times", 0);
        switch (currCount) {
            case 1:
                track("display_video_num1");
                break;
            case 2:
                track("display_video_num2");
                break;
            case 3:
                track("display_video_num3");
                break;
            case 4:
                track("display_video_num4");
                break;
            case 5:
                track("display_video_num5");
                break;
            case 6:
                track("display_video_num6");
                break;
            case 7:
                track("display_video_num7");
                break;
            case 8:
                track("display_video_num8");
                break;
            case 9:
                track("display_video_num9");
                break;
            case 10:
                track("display_video_num10");
                break;

            case 15:
                track("display_video_num15");
                break;
            case 20:
                track("display_video_num20");
                break;
            default:
                //do nothing
                break;
        }
    }


    public void trackDisplayInter(Context ctx) {
        if (ctx == null) {
            return;
        }
        // Reads display_inter_times without changing it. A stored 20 logs
        // display_interstitial_num20, while the default 0 for an absent key logs nothing.
        int currCount = SPUtils.getInstance().getInt("display_inter_times", 0);
        switch (currCount) {
            case 1:
                track("display_interstitial_num1");
                break;
            case 2:
                track("display_interstitial_num2");
                break;
            case 3:
                track("display_interstitial_num3");
                break;
            case 4:
                track("display_interstitial_num4");
                break;
            case 5:
                track("display_interstitial_num5");
                break;
            case 6:
                track("display_interstitial_num6");
                break;
            case 7:
                track("display_interstitial_num7");
                break;
            case 8:
                track("display_interstitial_num8");
                break;
            case 9:
                track("display_interstitial_num9");
                break;
            case 10:
                track("display_interstitial_num10");
                break;

            case 15:
                track("display_interstitial_num15");
                break;
            case 20:
                track("display_interstitial_num20");
                break;
            default:
                //do nothing
                break;
        }
    }

}
