/*
 * String key constants, grouped by the marker comments into top-level sections, first-level
 * entries, second-level field names and standard-event field names; there is no behavior. The
 * section keys use a C_ prefix and have values that differ from their names, while most later
 * entries have values identical to their constant names.
 */
package com.teltavik.manga.base.constant;

public class CollectionCons {
    //书架
    public static final String C_SHELF = "shelf";
    //分类
    public static final String C_CATEGORY = "category";
    //书库
    public static final String C_BOOK_MARKET = "book_market";
    //hot女生
    public static final String C_BOOK_MARKET_CHILD_G = "book_market_girl";
    //hot男生
    public static final String C_BOOK_MARKET_CHILD_M = "book_market_man";
    //新书
    public static final  String C_BOOK_MARKET_CHILD_N = "book_market_latest";
    //福利
    public static final String C_BENEFIT = "benefit";
    //我的
    public static final String C_MINE = "mine";
    //搜索
    public static final String search = "search";
    //---------------一级---------------
    // 首页推荐
    public static final String  book_market_recommend = "book_market_recommend";
    //高人气推书
    public static final String comic_high_popularity = "comic_high_popularity";
//高分必追
    public static final String comic_High_reputation = "comic_High_reputation";
    //宠粉达人
    public static final String comic_strong_share = "comic_strong_share";
    //上瘾必刷
    public static final String comic_binge_watching = "comic_binge_watching";
    /**
     * The ranking, subject and history entries keep their mixed capitalization in the value, so
     * comparisons must match it exactly.
     */
    public static final String  Rankinglist = "Rankinglist";
    //专题
    public static final String  Specialsubject = "Specialsubject";
    //阅读历史
    public static final String Readinghistory = "Readinghistory";
    //分类
    public static final String category_comic = "category_comic";
    /**
     * These share the category prefix with category_comic and differ only by suffix.
     */
    public static final String category_man = "category_man";
    public static final String category_girl = "category_girl";
    //分享邀请
    public static final String mine_invite = "mine_invite";
    //登录
    public static final String mine_login = "mine_login";
    //签到
    public static final String benefit_sign_in = "benefit_sign_in";
    //邀请码
    public static final String benefit_invite_code = "benefit_invite_code";
    //手机绑定
    public static final String benefit_bind_phone_number= "benefit_bind_phone_number";
    //兑换
    public static final String benefit_withdrawal= "benefit_withdrawal";
    //----------------二级--------------------
    public static final String comic_name = "book_id";
    /**
     * Same value as comic_name above, so both constants produce the key book_id.
     */
    public static final String book_id = "book_id";
    /**
     * user_id has the same value as SpCons.USER_ID.
     */
    public static final String user_id = "user_id";
    public static final String read_time = "read_time";
    public static final String read_date = "read_date";
    //-----------------StandardEvent----------
    public static final String eventLabel = "eventLabel";
    /**
     * These two event values are camel case, unlike the snake case keys above.
     */
    public static final String eventId = "eventId";
    public static final String comic = "comic";
}
