/*
 * Sends analytics events to Adjust, mostly as one-off milestones driven by counters kept in
 * SPUtils preferences. Each counter method loads its stored count, increments and saves it, and
 * then maps the new value to a TrackEvent name; counts without a case send nothing. Purchase
 * events go through trackRevenue, which attaches a USD amount, while plain events carry the user
 * id read from SpUtils. The fifth and sixth chapter milestones also log Facebook events through
 * FacebookTracker.
 */
package com.teltavik.manga.base.tracker;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.base.utils.SpUtils;

public class AdjustTracker {

    private AdjustTracker() {
    }

    /**
     * 追踪事件，附带用户 ID
     */
    public static void track(String event) {
        AdjustEvent adjustEvent = new AdjustEvent(event);
        // A missing user id is sent as "-1", the default passed to getInt.
        String userId = String.valueOf(SpUtils.getInt(Utils.getApp(), "user_id", -1));
        adjustEvent.addCallbackParameter("userId", userId);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 阅读章节进度
     * 每个进度只能打点一次
     */
    public static void trackChapterProgress() {
        int currCount = SPUtils.getInstance().getInt("read_chapter_count", 0);
        // Saving before the switch means the first call stores 1 and sends NUM1, while the fifth
        // call stores 5 and sends both the Facebook event and NUM5.
        SPUtils.getInstance().put("read_chapter_count", ++currCount);
        // Counts such as 7 to 9, 11 to 14 or anything above 100 have no case and send nothing,
        // although the counter keeps growing.
        switch (currCount) {
            case 1:
                track(TrackEvent.READING_CHAPTER_NUM1);
                break;
            case 2:
                track(TrackEvent.READING_CHAPTER_NUM2);
                break;
            case 3:
                track(TrackEvent.READING_CHAPTER_NUM3);
                break;
            case 4:
                track(TrackEvent.READING_CHAPTER_NUM4);
                break;
            case 5:
                FacebookTracker.get().track("level Achieved");
                track(TrackEvent.READING_CHAPTER_NUM5);
                break;
            case 6:
                FacebookTracker.get().track("Add to wish cart");
                track(TrackEvent.READING_CHAPTER_NUM6);
                break;

            case 10:
                track(TrackEvent.READING_CHAPTER_NUM10);
                break;
            case 15:
                track(TrackEvent.READING_CHAPTER_NUM15);
                break;
            case 20:
                track(TrackEvent.READING_CHAPTER_NUM20);
                break;

            case 50:
                track(TrackEvent.READING_CHAPTER_NUM50);
                break;

            case 100:
                track(TrackEvent.READING_CHAPTER_NUM100);
                break;

            default:
                //do nothing;
                break;
        }
    }

    /**
     * 打点激励视频观看次数
     */
    public static void trackDisplayVideo() {
        int currCount = SPUtils.getInstance().getInt("display_video_times", 0);
        // Same counter scheme under its own key: the third video display stores 3 and sends
        // DISPLAY_VIDEO_NUM3, while counts 11 to 14 send nothing.
        SPUtils.getInstance().put("display_video_times", ++currCount);
        switch (currCount) {
            case 1:
                track(TrackEvent.DISPLAY_VIDEO_NUM1);
                break;
            case 2:
                track(TrackEvent.DISPLAY_VIDEO_NUM2);
                break;
            case 3:
                track(TrackEvent.DISPLAY_VIDEO_NUM3);
                break;
            case 4:
                track(TrackEvent.DISPLAY_VIDEO_NUM4);
                break;
            case 5:
                track(TrackEvent.DISPLAY_VIDEO_NUM5);
                break;
            case 6:
                track(TrackEvent.DISPLAY_VIDEO_NUM6);
                break;
            case 7:
                track(TrackEvent.DISPLAY_VIDEO_NUM7);
                break;
            case 8:
                track(TrackEvent.DISPLAY_VIDEO_NUM8);
                break;
            case 9:
                track(TrackEvent.DISPLAY_VIDEO_NUM9);
                break;
            case 10:
                track(TrackEvent.DISPLAY_VIDEO_NUM10);
                break;

            case 15:
                track(TrackEvent.DISPLAY_VIDEO_NUM15);
                break;
            case 20:
                track(TrackEvent.DISPLAY_VIDEO_NUM20);
                break;
            default:
                //do nothing
                break;
        }
    }

    /**
     * 打点插页广告观看次数
     */
    public static void trackDisplayInter() {
        int currCount = SPUtils.getInstance().getInt("display_inter_times", 0);
        // Uses a separate key from the video counter, so the two counts advance independently; the
        // 15th interstitial sends DISPLAY_INTERSTITIAL_NUM15.
        SPUtils.getInstance().put("display_inter_times", ++currCount);
        switch (currCount) {
            case 1:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM1);
                break;
            case 2:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM2);
                break;
            case 3:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM3);
                break;
            case 4:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM4);
                break;
            case 5:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM5);
                break;
            case 6:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM6);
                break;
            case 7:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM7);
                break;
            case 8:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM8);
                break;
            case 9:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM9);
                break;
            case 10:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM10);
                break;

            case 15:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM15);
                break;
            case 20:
                track(TrackEvent.DISPLAY_INTERSTITIAL_NUM20);
                break;
            default:
                //do nothing
                break;
        }
    }


    /**
     * Matches the product id against a fixed list and forwards the amount as revenue under the
     * matching event. Ids not in the list send nothing, and a null goodsId throws a
     * NullPointerException because equals is called on it.
     */
    public static void trackVipBuy(String goodsId, double amount) {
        if (goodsId.equals("buy_coin_100")) {
            trackRevenue(TrackEvent.PURCHASE_COINS_100, amount);
        } else if (goodsId.equals("buy_coin_300")) {
            trackRevenue(TrackEvent.PURCHASE_COINS_300, amount);
        } else if (goodsId.equals("buy_coin_500")) {
            trackRevenue(TrackEvent.PURCHASE_COINS_500, amount);
        } else if (goodsId.equals("buy_coin_1000")) {
            trackRevenue(TrackEvent.PURCHASE_COINS_1000, amount);
        } else if (goodsId.equals("buy_coin_2000")) {
            trackRevenue(TrackEvent.PURCHASE_COINS_2000, amount);
        } else if (goodsId.equals("buy_coin_3000")) {
            trackRevenue(TrackEvent.PURCHASE_COINS_3000, amount);
        } else if (goodsId.equals("buy_coin_5000")) {
            trackRevenue(TrackEvent.PURCHASE_COINS_5000, amount);
        } else if (goodsId.equals("buy_coin_10000")) {
            trackRevenue(TrackEvent.PURCHASE_COINS_10000, amount);
        } else if (goodsId.equals("sub_month")) {
            trackRevenue(TrackEvent.PURCHASE_SUB_MONTH, amount);
        } else if (goodsId.equals("sub_week")) {
            trackRevenue(TrackEvent.PURCHASE_SUB_WEEK, amount);
        }
    }


    /*********************************************Adjust Tracking API***********************************************/

    public static void trackRevenue(String event, double amount) {
        // Amounts of zero or less are dropped before any event is built.
        if (amount <= 0) return;
        AdjustEvent adjustEvent = new AdjustEvent(event);
        // Unlike track, this adds no userId callback parameter.
        adjustEvent.setRevenue(amount, "USD");
        Adjust.trackEvent(adjustEvent);
    }


    public static void trackCoins(String coinsGoodsId) {
        // Builds the same event as track, using the goods id itself as the event token and
        // attaching the same user id.
        AdjustEvent adjustEvent = new AdjustEvent(coinsGoodsId);
        String userId = String.valueOf(SpUtils.getInt(Utils.getApp(), "user_id", -1));
        adjustEvent.addCallbackParameter("userId", userId);
        Adjust.trackEvent(adjustEvent);
    }

}
