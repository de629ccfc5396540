/*
 * Signs each request with an MD5 over the encoded path, current milliseconds, app version, the
 * first and last eight device-id characters, channel, "android" and KEY. It sends the result as an
 * x-sign header in the form timestamp/hash.
 */
package com.teltavik.manga.base.network;

import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.base.utils.SecurityUtil;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.SystemUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {
    public static final String KEY = "SIGN_KEY_PLACEHOLDER";

    @Override
    public Response intercept(Chain chain) throws IOException {
        String path = chain.request().url().encodedPath();
        String deviceId = SpUtils.getString("gp_device_id", "");
        // Needs a stored device id of at least eight characters, because a shorter one, including
        // the empty default, makes substring throw. For a 16-character id, head is characters 0–7
        // and tail is 8–15.
        String head = deviceId.substring(0, 8);
        int codeLen = deviceId.length();
        String tail = deviceId.substring(codeLen - 8, codeLen);
        String version = SystemUtils.getLocalVersionName(Utils.getApp());
        String channel = SystemUtils.getAppMetaDataChannel(Utils.getApp());
        long timestamp = System.currentTimeMillis();
        String sign = SecurityUtil.md5String(new StringBuilder(path)
                .append(timestamp)
                .append(version)
                .append(head)
                .append(tail)
                .append(channel)
                .append("android")
                .append(KEY)
                .toString());

        // addHeader appends, so any x-sign header already on the request stays next to the new
        // one.
        Request request = chain.request().newBuilder()
                .addHeader("x-sign", timestamp + "/" + sign)
                .build();
        return chain.proceed(request);
    }
}
