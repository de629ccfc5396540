/*
 * Server hosts and numeric response codes. The hosts are static but not final, so they can be
 * reassigned at runtime, and the class cannot be instantiated.
 */
package com.teltavik.manga.base.constant;

import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.StringUtil;

public class HttpCons {
    private HttpCons() {
    }

    public static String BASE_URL = "https://api.app.example/";
    public static String WEB_HOST = "https://h5.app.example/";
    /**
     * Resolved once, when the class initializes, from the share_host string resource.
     */
    public static String SHARE_HOST = StringUtil.getString(R.string.share_host);

    /**
     * 成功
     */
    public static final int SUCCESS = 0;

    /**
     * 错误的验证码
     */
    public static final int WRONG_VERIFY_CODE = 1001004;

    /**
     * 错误的密码
     */
    public static final int WRONG_PASSWORD = 1001001;
    public static final int WRONG_PASSWORD1 = 1001003;

    /**
     * 错误的邮箱地址格式
     */
    public static final int WRONG_EMAIL_FORMAT = 1002004;
    /**
     * 邮箱认证
     */
    public static final int RESPONSE_CODE_EMAIL_VERIFY = 1008009;
}
