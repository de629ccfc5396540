/*
 * Hash-route fragments and query strings for web pages, meant to follow a web host. BOOK_SHARE_URL
 * is the one full address. It is built from HttpCons.WEB_HOST when this class initializes, and
 * because WEB_HOST is not final, a later reassignment does not change it. It ends at bookId= with
 * no value.
 */
package com.teltavik.manga.base.constant;

public class WebConstant {
    public static final String WELFARE = "#/welfare";
    /**
     * Both query strings start with a question mark, so they fit only routes without a query;
     * several routes below already embed hideNav=1.
     */
    public static final String IS_NEED_LOGIN = "?login=1";
    public static final String HIDE_NAV = "?hideNav=1";

    public static final String USER_FAQ = "#/FAQ";
    public static final String USER_PRIVACY = "#/privacyPolicy";
    public static final String USER_AGREEMENT = "#/termsOfService";
    public static final String USER_CASH = "#/cash";
    public static final String USER_GOLD = "#/gold";
    public static final String USER_INVITE_DOWN = "#/invite_down";
    public static final String USER_FRIENDS = "#/friends";
    /**
     * Same values as USER_AGREEMENT and USER_PRIVACY above.
     */
    public static final String USER_TERMSOFSERVICE = "#/termsOfService";
    public static final String USER_PRIVACYPOLICY = "#/privacyPolicy";
    public static final String USER_COINSPURCHASEHISTORY = "#/coinsPurchaseHistory?hideNav=1";
    public static final String USER_ABOUT_US = "#/about_us";
    public static final String USER_READ_PREFECT = "#/readingPreference";
    public static final String USER_EARN_BONUS = "#/bonus?hideNav=1";
    public static final String USER_COPYRIGHT_NOTICE = "#/copyright_notice";
    public static final String USER_WELFARE = "#/welfareNew?hideNav=1";
    public static final String USER_WELFARE_PRO = "#/welfare?hideNav=1";
    public static final String USER_TOP_ON = "#/buyGold?hideNav=1";
    public static final String FAQNEW = "#/FAQNEW";
    public static final String CONTACT_US = "#/contact_us";
    public static final String Feed_Back = "#/feedback";
    public static final String WELFARE_RULE = "#/welfareRule";
    //书籍分享地址
    public static final String BOOK_SHARE_URL = HttpCons.WEB_HOST + "#/bookShare?bookId=";
    /**
     * Same value as Feed_Back.
     */
    public static final String FEED_BACK_URL = "#/feedback";
}
