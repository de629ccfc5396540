/*
 * Event name strings in snake case, plus two int codes, 0 and 1, listed under the benefit
 * comments.
 */
package com.teltavik.manga.base.constant;

public class EventCons {
    //点击登录成功
    public static final String LOGIN_SUCCESSFUL = "login_successful";
    //登录失败
    public static final String LOGIN_FAIL = "login_fail";
    /**
     * Values mirror the constant names in lower case, except the batch download key, whose value
     * leaves out chapter.
     */
    public static final String BOOK_READ = "book_read";
    //点击书籍下载章节
    public static final String BOOK_DOWNLOAD = "book_download";
    //点击书籍详情
    public static final String BOOK_DETAIL = "book_detail";
    //点击退出登录
    public static final String EXIT_LOGIN = "exit_login";
    //点击书籍批量下载
    public static final String BOOK_CHAPTER_BATCH_DOWNLOAD = "book_batch_download";
    public static final String CROWD_OUT = "crowd_out";
    //绑定手机号
    public static final  int  BENEFIT_BIND_PHONE = 0;
    //福利邀请
    public static final int BENEFIT_INVITATION = 1;
}
