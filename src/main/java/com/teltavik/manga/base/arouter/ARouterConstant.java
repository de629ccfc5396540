/*
 * Holds the route path strings used to open the app's activities through ARouter, plus the name of
 * a route group.
 */
package com.teltavik.manga.base.arouter;

/**
 * Each path has the form "/group/name"; all the paths here sit in the "app" group.
 */
public class ARouterConstant {

    public static final String PATH_ACTIVITY_MAIN = "/app/MainActivity";
    public static final String PAHT_ACTIVITY_H5 = "/app/H5Activity";
    public static final String PATH_ACTIVITY_LOGIN = "/app/LoginActivity";
    public static final String PATH_ACTIVITY_TEST = "/app/test";
    public static final String PATH_ACTIVITY_CATEGORY = "/app/CategoryActivity";
    public static final String PATH_ACTIVITY_TOPIC = "/app/TopicActivity";
    public static final String PATH_ACTIVITY_RANK = "/app/SpecialRankActivity";
    public static final String PATH_ACTIVITY_COMIC = "/app/CategoryDetailActivity";
    public static final String PATH_ACTIVITY_BOOK = "/app/BookDetailActivity"; //书籍详情

    //福利中心
    public static final String PATH_BENEFIT_INVITATION = "/app/InvitationCodeActivity"; //邀请码
    public static final String PATH_BENEFIT_BIND_PHONE = "/app/BindPhoneActivity"; //绑定手机

    /**
     * A group name, kept apart from the paths, for routes that require a signed-in user.
     */
    public static final String GROUP_NEED_LOGIN = "needLogin"; //需要登录的分组

}
