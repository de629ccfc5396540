/*
 * Reads the query part of a URL into a key-to-value map.
 */
package com.teltavik.manga.base.utils;

import android.text.TextUtils;

import java.util.HashMap;

public class UrlUtil {
    /**
     * Only text after the first '?' counts, and items without '=' are dropped. Splitting with
     * limit 2 keeps later '=' in the value, so "a=b=c" maps a to "b=c". A repeated key keeps its
     * last value, and nothing is URL-decoded.
     */
    public static HashMap<String, String> getUrlParams(String url) {
        int start = url.indexOf("?");
        HashMap<String, String> map = new HashMap<>();
        if (start < 0) {
            return map;
        }

        url = url.substring(start + 1);
        String[] items = url.split("&");
        for (String item : items) {
            if (!TextUtils.isEmpty(item) && item.contains("=")) {
                String[] kvs = item.split("=", 2);
                map.put(kvs[0], kvs[1]);
            }
        }

        return map;
    }
}
