/*
 * Keys for intent extras, plus the int values a few of them carry; there are only constants.
 * Several names share one value, so an extra written under one name is read under the other.
 */
package com.teltavik.manga.base.constant;

public class IntentConstant {
    public static final String KEY_H5_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";//从哪个地方过来的 首页推荐 Android   或者分类Category
    public static final String KEY_PAGE = "page";//当前页面的名称 书库---中文 推荐---ChineseRecommend
    /**
     * Same value as KEY_TITLE, so both names address one extra.
     */
    public static final String TITLE = "title";
    public static final String KEY_TO_FROM = "toFrom";
    public static final String KEY_DATA_URL = "key_data_url";
    /**
     * Value matches CollectionCons.book_id; both are book_id.
     */
    public static final String BOOK_ID = "book_id";
    public static final String BOOK_CHAPTER = "book_chapter";
    public static final String AUTHOR_ID = "author_id";
    public static final String BOOK_STATE = "book_state";
    /**
     * The first two values end in a capital Id, which must be matched exactly.
     */
    public static final String DISCOVER_TYPE_ID = "discover_type_Id";
    public static final String DISCOVER_SECTION_ID = "discover_section_Id";
    public static final String DISCOVER_CLASSIFY_INDEX = "discover_classify_index";
    public static final String IS_ON_SHELF = "is_on_shelf";
    public static final String IS_SHOW_SCAN = "is_show_scan";
    public static final String IS_REGISTER = "is_register";
    public static final String IS_FIRST_LOGIN = "is_first_login";
    public static final String PAGE_ONE_LEVEL_INDEX = "page_one_level_index";
    public static final String IS_FROM_VIP_PAGE = "is_from_vip_page";
    /**
     * The TYPE_ ints below, 0 to 2, name the login start cases.
     */
    public static final String LOGIN_START_TYPE = "login_start_type";
    public static final int TYPE_START_APP = 0;//启动APP 从闪页启动
    public static final int TYPE_LOG_OUT = 1;//退出登录
    public static final int TYPE_VISITOR_ENTER = 2;//游客模式登录
    public static final String POSITION = "position";
    /**
     * BECOME_AUTHOR and IS_BECOME_AUTHOR are distinct keys that differ only by the is_ prefix.
     */
    public static final String BECOME_AUTHOR = "become_author";
    public static final String IS_BECOME_AUTHOR = "is_become_author";
    //H5跳转到会员中心
    public static final String H5_TO_PROFILE = "H5_TO_PROFILE";
    public static final int H5_TO_PROFILE_CHECKED = 1;
    //个人信息里面  友情链接和平台星币跳转到成为作者的条件
    public static final String AWARD_BONUS = "award_bonus";
    //Message  uri
    public static final String MESSAGE_BEAN = "message_bean";
}
