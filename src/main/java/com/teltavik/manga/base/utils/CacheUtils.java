/*
 * Keeps login state and standby-URL state through SpUtils under string keys. The clear methods
 * overwrite each key with an empty value instead of removing it, and clearLoginState writes false
 * to the same is_login key that isLogin reads.
 */
package com.teltavik.manga.base.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class CacheUtils {

    public static boolean isLogin(Context context) {
        // A missing key reads as logged out.
        boolean isLogin = SpUtils.getBoolean(context, "is_login", false);
        return isLogin;
    }

    /**
     * 清空备用跳转地址缓存
     *
     * @param context
     */
    public static void clearStandByUrl(Context context) {
        // A blank URL and a zero time mark the standby address as absent.
        SpUtils.put(context, "standby_url", "");
        //清空 备用时效
        SpUtils.put(context, "standby_url_efficient_time", 0L);
    }

    /**
     * 清空登录状态的缓存
     */
    public static void clearLoginState() {
        //清空用户头像
        SpUtils.put(Utils.getApp(), "user_avatar", "");
        //清空用户名称
        SpUtils.put(Utils.getApp(), "user_name", "");
        //清空手机号
        SpUtils.put(Utils.getApp(), "phone_number", "");
        //清空用户id
        SpUtils.put(Utils.getApp(), "user_id", -1);
        //清空用户 token
        SpUtils.put(Utils.getApp(), "user_token", "");
        //清空 登录状态
        SpUtils.put(Utils.getApp(), "is_login", false);
        //清空 用户vip 是否过期
        SpUtils.put(Utils.getApp(), "is_vip_date_expire", 0);
        //清空 用户是否是vip状态
        SpUtils.put(Utils.getApp(), "is_vip_user", false);
    }
}
