/*
 * Key strings for user, balance, flag, configuration, ad and message values; there are only
 * constants. Most values are snake case, but the ad ratio and ad gap keys are camel case. Several
 * values also differ from their constant names, so match on the value rather than the name.
 */
package com.teltavik.manga.base.constant;

public class SpCons {
    /**
     * The value carries an x_ prefix that the name lacks.
     */
    public static final String UUID = "x_uuid";
    /**
     * Same value as CollectionCons.user_id.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_NAME = "user_name";
    public static final String USER_GENDER = "user_gender";
    public static final String BALANCE_COIN = "balance_coin";
    public static final String BALANCE_BONUS = "balance_bonus";
    /**
     * The value says free_pass, although the name says PASS_CARD.
     */
    public static final String BALANCE_PASS_CARD = "balance_free_pass";
    public static final String IS_LOGIN = "is_login";
    public static final String IS_AUTHOR = "is_author";
    public static final String IS_VIP_USER = "is_vip_user";
    /**
     * The value puts vip before coins, the reverse of the name.
     */
    public static final String IS_COIN_VIP = "is_vip_coins";
    public static final String IS_VIP_DATE_EXPIRE = "is_vip_date_expire";
    public static final String IS_COIN_VIP_EXPIRE = "is_vip_coin_vip_expire";
    public static final String IS_GET_STARTED = "is_get_started";
    public static final String IS_VISITOR_LOGIN = "is_visitor_login";
    public static final String IS_FIRST_DISCOVER_PUSH_MESSAGE_STARTED = "is_first_discover_push_message_started";
    public static final String IS_FIRST_MINE_PUSH_MESSAGE_STARTED = "is_first_mine_push_message_started";
    public static final String IS_FIRST_BIG_COVER_STARTED = "is_first_big_cover_started";
    public static final String IS_FIRST_PC_STARTED = "is_first_pc_started";
    /**
     * Only this value ends in an underscore, so text appended to it stays separated by that
     * character.
     */
    public static final String IS_AUTO_UNLOCK = "is_auto_unlock_";
    /**
     * The value carries a gp_ prefix that the name lacks.
     */
    public static final String DEVICE_ID = "gp_device_id";
    public static final String TODAY_TOTAL = "today_total";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String CONFIG_TIME = "config_time";//获取配置时间
    public static final String CONFIG_VERSION = "config_version";//当前版本
    public static final String CONFIG_DOWNLOAD_URL = "config_download_url";//下载地址
    public static final String CONFIG_UPDATE = "config_update";//是否强制更新  MUST=1，不强制更新（CAN=0）
    public static final String CONFIG_CHANGE_LOG = "config_change_log";//更新信息
    /**
     * These four ratio keys have short camel case values, while their names add an IS_ prefix.
     */
    public static final String IS_SPLASH_SHOW = "splashShow";      //开屏广告展示比例
    public static final String IS_BANNER_SHOW = "bannerShow";      //Banner广告展示比例
    public static final String IS_NATIVE_SHOW = "nativeShow";      //信息流广告展示比例
    public static final String IS_INTER_SHOW = "interShow";       //插屏广告展示比例
    public static final String DIALOG_HOME_ADV_BGI_VIEW = "dialog_home_adv_bgi_view";  //首页广告dialog
    public static final String SPLASH_IMAGE = "splash_image";
    public static final String DOWNLOAD_PROGRESS = "download_progress";
    public static final String CONFIG_VEST = "config_vest";
    public static final String CONFIG_PROFILE_URL = "config_profile_url";
    /**
     * The second key's value begins with this key's value.
     */
    public static final String STANDBY_URL = "standby_url";
    public static final String STANDBY_URL_EFFICIENT_TIME = "standby_url_efficient_time";
    public static final String SHARE_TO_FRIEND = "share_to_friend";
    public static final String SERVICE_EMAIL = "service_email";
    public static final String DIALOG_HOME_ADV_BGI_VIEW_TIME = "dialog_home_adv_bgi_view_time";//首页广告dialog展示时间
    /**
     * These three gap keys are camel case, and INTER_AD_GAP and NATIVE_AD_GAP drop the Seconds
     * suffix that AD_GAP_SECONDS has.
     */
    public static final String AD_GAP_SECONDS = "adGapSeconds"; //请求广告的间隔时间
    public static final String INTER_AD_GAP = "interAdGap";
    public static final String NATIVE_AD_GAP = "nativeAdGap";
    //成功支付  设置值 用来确定是否弹广告
    public static final String PAYMENT_SUCCESSFUL = "payment_successful";
    //message type
    public static final String PUSH_MESSAGE_TYPE = "push_message_type";
}
