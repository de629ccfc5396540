/*
 * Opens private SharedPreferences files by name and writes a single value with the type chosen
 * from its runtime class.
 */
package com.teltavik.manga.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写核心
 */
public class FinbtcSpCore {

    public static SharedPreferences getSharedPreferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getSharedPreferencesEditor(Context context, String fileName) {
        return getSharedPreferences(context, fileName).edit();
    }

    /**
     * Integer, Boolean, Float and Long use their typed puts. Anything else, such as a Double or a
     * String, is stored as its toString text, and null is stored as a null string. apply() runs on
     * every call, so the editor's pending changes are written asynchronously each time.
     */
    public static void put(Context context, String key, Object value, SharedPreferences.Editor editor) {
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
