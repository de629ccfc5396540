/*
 * Thin wrappers that log under one fixed tag, plus a debug print that splits long text into
 * chunks.
 */
package com.teltavik.manga.base.utils;

import android.util.Log;

public class ZLogUtils {
    private static final String TAG = "ZLog";
    private static final int MAX_LENGTH = 3000;

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * 分段打印长内容
     */
    public static void printD(String msg) {
        // Splits the text into 3000-char pieces: 7000 chars log as 3000, 3000 and 1000. An empty
        // string logs nothing.
        for (int i = 0; i < msg.length(); i += MAX_LENGTH) {
            Log.d(TAG, msg.substring(i, Math.min(msg.length(), i + MAX_LENGTH)));
        }
    }
}
