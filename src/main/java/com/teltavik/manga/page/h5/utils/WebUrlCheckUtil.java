/*
 * Returns true only for a non-empty URL that starts with HttpCons.WEB_HOST and whose host equals
 * that constant's host, ignoring case.
 */
package com.teltavik.manga.page.h5.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.teltavik.manga.base.constant.HttpCons;

/**
 * 检测URL是否属于自家H5域名
 **/
public class WebUrlCheckUtil {

    public static boolean checkWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.startsWith(HttpCons.WEB_HOST)) {
            return false;
        }
        String webHost = Uri.parse(HttpCons.WEB_HOST).getHost();
        String urlHost = Uri.parse(url).getHost();
        return webHost != null && webHost.equalsIgnoreCase(urlHost);
    }

}
