/*
 * Default methods that save and read login state in SpUtils, so every implementing class shares
 * the same stored token and flags.
 */
package com.teltavik.manga.base.account;

import com.teltavik.manga.base.utils.SpUtils;

/**
 * 账户登录状态
 */
public interface IAccountState {

    default void saveAccountInfo(LoginResultBean data, boolean isVisitor) {
        // A null result is ignored, leaving any earlier login stored.
        if (data == null) {
            return;
        }
        SpUtils.put("user_token", data.getToken());
        SpUtils.put("user_id", data.getUserId());
        SpUtils.put("is_login", true);
        SpUtils.put("is_visitor_login", isVisitor);
    }

    default String getUserToken() {
        return SpUtils.getString("user_token", "");
    }

    default boolean isLogin() {
        return SpUtils.getBoolean("is_login", false);
    }
}
