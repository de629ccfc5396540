/*
 * Holds the event names and label values used for analytics, plus three shared flags that record
 * which web page is loading. Constants set to literals are compile-time constants that callers
 * inline. The constants read from string resources are filled in once, when the class initialises;
 * that happens on first access to one of those fields or to any static method. FB_-prefixed
 * literals sit beside the resource-based names for the same milestones. Each flag is set from a
 * URL or a boolean and read back through its is… getter; every caller shares the same static
 * fields, so the last set call wins.
 */
package com.teltavik.manga.base.tracker;

import android.text.TextUtils;

import com.teltavik.manga.R;
import com.teltavik.manga.application.MyApplication;
import com.teltavik.manga.base.utils.StringUtil;

/**
 * @description: 整合打点的event
 */
public class TrackEvent {


    /**
     * USER_ID through REQUEST are plain literals, so javac copies their values into callers.
     * Reading them does not run this class's static initialiser or any resource lookup.
     */
    public static final String USER_ID = "userId";
    public static final String LOGGING = "logging";
    public static final String DISPLAY = "display";
    public static final String GUEST = "guest";
    public static final String CLICK = "click";
    public static final String REQUEST = "request";
    //login
    public static final String GOOGLE_LOGGING = "google_logging";
    public static final String FACEBOOK_LOGGING = "facebook_logging";
    public static final String EMAIL_LOGGING = "email_logging";

    /**
     * Values are used exactly as written, including the capitals in HORROR_CLICK and
     * EARNBONUS_CLICK. String comparison is case-sensitive, so changing the case gives a different
     * event name.
     */
    public static final String WORK_CLICK = "work_click";
    public static final String DIALOG_SHOW = "dialog_show";
    public static final String RECOMMEND_CLICK = "recommend_click";
    public static final String DISCOVER_CLICK = "discover_click";
    public static final String READING_CLICK = "reading_click";
    public static final String LIBRARY_CLICK = "library_click";
    public static final String ME_CLICK = "me_click";
    public static final String ROMANCE_CLICK = "romance_click";
    public static final String HORROR_CLICK = "Horror_click";
    public static final String FANTASY_CLICK = "fantasy_click";
    public static final String EARNBONUS_CLICK = "EarnBonus_Click";
    //广告打点
    public static final String ADS_BANNER_READING = "ads_banner_reading";
    public static final String ADS_NATIVE_READING = "ads_native_reading";
    public static final String ADS_INT_READING = "ads_int_reading";
    public static final String ADS_RV_UNLOCK = "ads_rv_unlock";

    public static final String TRACK_METHOD = "tracker_event";

    public static final String GENRES_CLICK = "genres_click";
    // 获取阅读章节数打点
    public static final String READING_START = StringUtil.getString(R.string.reading_start);
    /**
     * Each READING_CHAPTER_NUM constant is read through StringUtil.getString during class
     * initialisation, so its text comes from the string resources rather than from this file. The
     * name suffixes run 1 to 6, then 10, 15, 20, 50 and 100.
     */
    public static final String READING_CHAPTER_NUM1 = StringUtil.getString(R.string.reading_chapter_num1);
    public static final String READING_CHAPTER_NUM2 = StringUtil.getString(R.string.reading_chapter_num2);
    public static final String READING_CHAPTER_NUM3 = StringUtil.getString(R.string.reading_chapter_num3);
    public static final String READING_CHAPTER_NUM4 = StringUtil.getString(R.string.reading_chapter_num4);
    public static final String READING_CHAPTER_NUM5 = StringUtil.getString(R.string.reading_chapter_num5);
    public static final String READING_CHAPTER_NUM6 = StringUtil.getString(R.string.reading_chapter_num6);
    public static final String READING_CHAPTER_NUM10 = StringUtil.getString(R.string.reading_chapter_num10);
    public static final String READING_CHAPTER_NUM15 = StringUtil.getString(R.string.reading_chapter_num15);
    public static final String READING_CHAPTER_NUM20 = StringUtil.getString(R.string.reading_chapter_num20);
    public static final String READING_CHAPTER_NUM50 = StringUtil.getString(R.string.reading_chapter_num50);
    public static final String READING_CHAPTER_NUM100 = StringUtil.getString(R.string.reading_chapter_num100);
    //打点激励视频广告
    public static final String DISPLAY_VIDEO_NUM1 = StringUtil.getString(R.string.display_video_num1);
    /**
     * These are resolved the same way as the chapter milestones; the suffixes run 1 to 10, then 15
     * and 20.
     */
    public static final String DISPLAY_VIDEO_NUM2 = StringUtil.getString(R.string.display_video_num2);
    public static final String DISPLAY_VIDEO_NUM3 = StringUtil.getString(R.string.display_video_num3);
    public static final String DISPLAY_VIDEO_NUM4 = StringUtil.getString(R.string.display_video_num4);
    public static final String DISPLAY_VIDEO_NUM5 = StringUtil.getString(R.string.display_video_num5);
    public static final String DISPLAY_VIDEO_NUM6 = StringUtil.getString(R.string.display_video_num6);
    public static final String DISPLAY_VIDEO_NUM7 = StringUtil.getString(R.string.display_video_num7);
    public static final String DISPLAY_VIDEO_NUM8 = StringUtil.getString(R.string.display_video_num8);
    public static final String DISPLAY_VIDEO_NUM9 = StringUtil.getString(R.string.display_video_num9);
    public static final String DISPLAY_VIDEO_NUM10 = StringUtil.getString(R.string.display_video_num10);
    public static final String DISPLAY_VIDEO_NUM15 = StringUtil.getString(R.string.display_video_num15);
    public static final String DISPLAY_VIDEO_NUM20 = StringUtil.getString(R.string.display_video_num20);
    //打点插屏广告
    public static final String DISPLAY_INTERSTITIAL_NUM1 = MyApplication.getAppContext().getString(R.string.display_interstitial_num1);
    /**
     * DISPLAY_INTERSTITIAL_NUM1 reads its resource through
     * MyApplication.getAppContext().getString, while the rest go through StringUtil.getString.
     * Both run during class initialisation, so the context must already be available at that
     * point. The resource identifiers are referenced exactly as they are spelled.
     */
    public static final String DISPLAY_INTERSTITIAL_NUM2 = StringUtil.getString(R.string.display_insertitial_num2);
    public static final String DISPLAY_INTERSTITIAL_NUM3 = StringUtil.getString(R.string.display_interstitial_mum3);
    public static final String DISPLAY_INTERSTITIAL_NUM4 = StringUtil.getString(R.string.display_interstitial_num4);
    public static final String DISPLAY_INTERSTITIAL_NUM5 = StringUtil.getString(R.string.display_interstitial_num5);
    public static final String DISPLAY_INTERSTITIAL_NUM6 = StringUtil.getString(R.string.display_interstitial_num6);
    public static final String DISPLAY_INTERSTITIAL_NUM7 = StringUtil.getString(R.string.display_interstitial_num7);
    public static final String DISPLAY_INTERSTITIAL_NUM8 = StringUtil.getString(R.string.display_interstitial_num8);
    public static final String DISPLAY_INTERSTITIAL_NUM9 = StringUtil.getString(R.string.display_interstitial_num9);
    public static final String DISPLAY_INTERSTITIAL_NUM10 = StringUtil.getString(R.string.display_interstitial_num10);
    public static final String DISPLAY_INTERSTITIAL_NUM15 = StringUtil.getString(R.string.display_instersitial_num15);
    public static final String DISPLAY_INTERSTITIAL_NUM20 = StringUtil.getString(R.string.display_interstitial_num20);

    //    打点:充值金币数，参数：100，300，500，1000，2000，3000，5000，10000
    public static final String PURCHASE_COINS_100 = StringUtil.getString(R.string.purchase_coins_100);
    public static final String PURCHASE_COINS_300 = StringUtil.getString(R.string.purchase_coins_300);
    public static final String PURCHASE_COINS_500 = StringUtil.getString(R.string.purchase_coins_500);
    public static final String PURCHASE_COINS_1000 = StringUtil.getString(R.string.purchase_coins_1000);
    public static final String PURCHASE_COINS_2000 = StringUtil.getString(R.string.purchase_coins_2000);
    public static final String PURCHASE_COINS_3000 = StringUtil.getString(R.string.purchase_coins_3000);
    public static final String PURCHASE_COINS_5000 = StringUtil.getString(R.string.purchase_coins_5000);
    public static final String PURCHASE_COINS_10000 = StringUtil.getString(R.string.purchase_coins_10000);
    //打点：订阅vip，参数：年VIP/月VIP/周VIP
    public static final String PURCHASE_SUB_YEAR = StringUtil.getString(R.string.purchase_sub_year);
    public static final String PURCHASE_SUB_MONTH = StringUtil.getString(R.string.purchase_sub_month);
    public static final String PURCHASE_SUB_WEEK = StringUtil.getString(R.string.purchase_sub_week);

    /**
     * Tracing Time Point
     * <p>
     * 1.Open the Application
     * <p>
     * 2.Unlock chapter, and specific content
     * 3.Purchase
     * 4.Read duration: 10 minutes, 30 minutes, 60 minutes, 120 minutes
     */

    //启动
    public static final String FIRST_OPEN = StringUtil.getString(R.string.first_open);
    //解锁
    public static final String UNLOCK_CLICK = StringUtil.getString(R.string.coin_unlock);
    //解锁
    public static final String FB_UNLOCK_CLICK = "Achievement unlock";//FB
    //充值
    public static final String PURCHASE_COINS = StringUtil.getString(R.string.coin_purchase);
    /**
     * FB_PURCHASE_COINS is a fixed literal, while PURCHASE_COINS comes from a resource, so the two
     * names for the same step are set independently. The same pairing holds for each FB_ constant
     * and the resource-based constant next to it.
     */
    public static final String FB_PURCHASE_COINS = "Add to cart";//fb
    //阅读
    public static final String READING_MINUTE_10 = StringUtil.getString(R.string.reading_minute_10);
    /**
     * The trailing colon in "View Content:" is part of the value.
     */
    public static final String FB_READING_MINUTE_10 = "View Content:";//fb
    public static final String READING_MINUTE_30 = StringUtil.getString(R.string.reading_minute_30);
    public static final String FB_READING_MINUTE_30 = "starttrial";//fb
    public static final String READING_MINUTE_60 = StringUtil.getString(R.string.reading_minute_60);
    public static final String FB_READING_MINUTE_60 = "Tutorial completion";//fb
    public static final String READING_MINUTE_120 = StringUtil.getString(R.string.reading_minute_120);
    public static final String FB_READING_MINUTE_120 = "donate";//fb


    /**
     * These mirror the READING_START and READING_CHAPTER_NUM resource constants but are fixed
     * literals. NUM5 and NUM6 use phrases with spaces instead of the snake_case pattern of the
     * others.
     */
    public static final String FB_READING_START = "reading_start";//fb
    public static final String FB_READING_CHAPTER_NUM1 = "reading_chapter_num1";//fb
    public static final String FB_READING_CHAPTER_NUM2 = "reading_chapter_num2";
    public static final String FB_READING_CHAPTER_NUM3 = "reading_chapter_num3";
    public static final String FB_READING_CHAPTER_NUM4 = "reading_chapter_num4";
    public static final String FB_READING_CHAPTER_NUM5 = "level Achieved";
    public static final String FB_READING_CHAPTER_NUM6 = "Add to wish cart";
    public static final String FB_READING_CHAPTER_NUM10 = "reading_chapter_num10";
    public static final String FB_READING_CHAPTER_NUM15 = "reading_chapter_num15";
    public static final String FB_READING_CHAPTER_NUM20 = "reading_chapter_num20";
    public static final String FB_READING_CHAPTER_NUM50 = "reading_chapter_num50";
    public static final String FB_READING_CHAPTER_NUM100 = "reading_chapter_num100";


    /**
     * These are literals with the same suffixes as the DISPLAY_VIDEO_NUM resource constants: 1 to
     * 10, then 15 and 20.
     */
    public static final String FB_DISPLAY_VIDEO_NUM1 = "display_video_num1";//fb
    public static final String FB_DISPLAY_VIDEO_NUM2 = "display_video_num2";
    public static final String FB_DISPLAY_VIDEO_NUM3 = "display_video_num3";
    public static final String FB_DISPLAY_VIDEO_NUM4 = "display_video_num4";
    public static final String FB_DISPLAY_VIDEO_NUM5 = "display_video_num5";
    public static final String FB_DISPLAY_VIDEO_NUM6 = "display_video_num6";
    public static final String FB_DISPLAY_VIDEO_NUM7 = "display_video_num7";
    public static final String FB_DISPLAY_VIDEO_NUM8 = "display_video_num8";
    public static final String FB_DISPLAY_VIDEO_NUM9 = "display_video_num9";
    public static final String FB_DISPLAY_VIDEO_NUM10 = "display_video_num10";
    public static final String FB_DISPLAY_VIDEO_NUM15 = "display_video_num15";
    public static final String FB_DISPLAY_VIDEO_NUM20 = "display_video_num20";

    /**
     * These are literal counterparts of the DISPLAY_INTERSTITIAL_NUM resource constants, with the
     * same suffixes.
     */
    public static final String FB_DISPLAY_INTERSTITIAL_NUM1 = "display_interstitial_num1";//fb
    public static final String FB_DISPLAY_INTERSTITIAL_NUM2 = "display_interstitial_num2";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM3 = "display_interstitial_num3";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM4 = "display_interstitial_num4";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM5 = "display_interstitial_num5";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM6 = "display_interstitial_num6";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM7 = "display_interstitial_num7";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM8 = "display_interstitial_num8";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM9 = "display_interstitial_num9";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM10 = "display_interstitial_num10";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM15 = "display_interstitial_num15";
    public static final String FB_DISPLAY_INTERSTITIAL_NUM20 = "display_interstitial_num20";

    /**
     * These two checkout names have no resource-based counterpart in this class.
     */
    public static final String FB_PURCHASE_PAY = "initiatedCheckout";
    public static final String FB_PURCHASE_PAY_SUCCESS = "purchased";

    /**
     * Interface fields are implicitly public static final, so IAP holds constant labels of the
     * form IAP_<price>, one per price tier. Reading them is inlined and does not initialise
     * TrackEvent.
     */
    public interface IAP {
        public String IAP_0_99 = "IAP_0.99";
        public String IAP_2_99 = "IAP_2.99";
        public String IAP_4_99 = "IAP_4.99";
        public String IAP_9_99 = "IAP_9.99";
        public String IAP_19_99 = "IAP_19.99";
        public String IAP_29_99 = "IAP_29.99";
        public String IAP_49_99 = "IAP_49.99";
        public String IAP_99_99 = "IAP_99.99";
    }

    //首次消费金币
    public static final String FIRST_CONSUMPTION_COINS = StringUtil.getString(R.string.first_consumption_coins);
    //自动解锁弹窗
    public static final String AUTO_UNLOCK_CHAPTER = MyApplication.getAppContext().getString(R.string.auto_unlock_chapter);
    //批量解锁弹窗
    public static final String BATCH_UNLOCK_DISPLAY = MyApplication.getAppContext().getString(R.string.batch_unlock_display);
    //点击批量解锁弹窗：点击充值按钮
    public static final String TOP_UP_CLICK = MyApplication.getAppContext().getString(R.string.batch_unlock_display);
    //点击批量解锁弹窗：点击全部解锁
    public static final String UNLOCK_ALL_CHAPTER = MyApplication.getAppContext().getString(R.string.batch_unlock_display);
    //点击解锁章节弹窗
    public static final String UNLOCK_ANYTHING_CHAPTER = MyApplication.getAppContext().getString(R.string.unlock_anything_chapter);

    /**
     * These flags live in static state shared across the app. They start false and change only
     * through the setters below, so each read returns whatever the last setter call left.
     */
    private static boolean isGameTrack;
    private static boolean isInviteLoadingTrack;

    private static boolean isEarnBonusTrack;

    /**
     * No method in this class assigns IAP_Place, so getIAPPlace returns "Shop".
     * TrackerManager.trackIAP sends this value as its key.
     */
    private static String IAP_Place = "Shop";

    /**
     * The boolean overload stores the value directly and skips the URL check.
     */
    public static void setGameTrack (boolean isGameTrack) {
        TrackEvent.isGameTrack = isGameTrack;
    }

    /**
     * A null or empty URL clears the flag, because TextUtils.isEmpty treats both as empty.
     * Otherwise the flag is true only when "lottery" appears anywhere in the string,
     * case-sensitively. For example, "/games/lottery/index" gives true and "/games/Lottery" gives
     * false.
     */
    public static void setGameTrack (String gameUrl) {
        if (TextUtils.isEmpty(gameUrl))
            isGameTrack = false;
        else
            isGameTrack = gameUrl.contains("lottery");
    }

    public static void setInviteLoadingTrack (boolean isInviteLoading) {
        isInviteLoadingTrack = isInviteLoading;
    }

    /**
     * This follows the same rule as the lottery check, using the substring "invite". For example,
     * "/share/invite?from=me" gives true, and so would any string containing "invite_click".
     */
    public static void setInviteLoadingTrack (String inviteUrl) {
        if (TextUtils.isEmpty(inviteUrl))
            isInviteLoadingTrack = false;
        else
            isInviteLoadingTrack = inviteUrl.contains("invite");
    }

    /**
     * Returns the flag as last set by either overload, or false before any call.
     */
    public static boolean isInviteLoadingTrack () {
        return isInviteLoadingTrack;
    }

    public static boolean isGameTrack () {
        return isGameTrack;
    }

    public static boolean isEarnBonusTrack () {
        return isEarnBonusTrack;
    }

    public static String getIAPPlace () {
        return IAP_Place;
    }

    public static void setEarnBonusTrack (boolean isEarnBonusTrack) {
        TrackEvent.isEarnBonusTrack = isEarnBonusTrack;
    }

    /**
     * A null or empty string gives false. Otherwise the flag is true when the string contains
     * "welfare", case-sensitively; for example, "/h5/welfare/center" gives true and "/h5/Welfare"
     * gives false.
     */
    public static void setEarnBonusTrack (String isEarnBonus) {
        if (TextUtils.isEmpty(isEarnBonus))
            isEarnBonusTrack = false;
        else
            isEarnBonusTrack = isEarnBonus.contains("welfare");
    }

    /**
     * These label values for the library tab are interface constants, so reads are inlined like
     * the literals in the outer class.
     */
    public interface TabLibrary {
        String BANNER = "Banner";
        String READING = "Reading";
        String HISTORY = "History";
        String ADD = "Add";
        String EDIT = "Edit";

    }

    /**
     * LOTTERY and INVITE use lower-case text, unlike the other labels here.
     */
    public interface Me {
        String FOLLOW_US = "FollowUs";
        String AUTHOR = "Author";
        /**
         * "Banner" is also the value of TabLibrary.BANNER and Discover.BANNER, so the value alone
         * does not show which screen it came from.
         */
        String BANNER = "Banner";
        String FEED_BACK = "Feedback";
        String VIP = "Vip";
        String EARN_BONUS = "EarnBonus";
        String TOP_UP = "TopUp";
        String LOTTERY = "lottery";
        String INVITE = "invite_click";
    }

    public interface Discover {
        String BANNER = "Banner";
        /**
         * BANNER1 is "banner_1", a value distinct from BANNER's "Banner".
         */
        String BANNER1 = "banner_1";
        String LISTS = "Lists";
        String RWWARDS = "Rewards";
        String COMPLETED = "Completed";
        String GENRES = "Genres";
    }

    public interface Book {
        String READ_NOW = "ReadNow";
        String ADD_TO_LIBRARY = "AddToLibrary";
        String SHARE = "Share";
        String DOWNLOAD = "Download";
    }

    /**
     * GUEST here is "Guest", while the outer TrackEvent.GUEST is "guest"; the two strings differ.
     */
    public interface LogInValue {
        String GUEST = "Guest";
        String EMAIL = "Email";
        String FACEBOOK = "Facebook";
        String GOOGLE = "Google";
    }
}
