/*
 * String helpers: resource lookup through the app context, email and digit checks, dotted version
 * comparison, joining and two kinds of word count.
 */
package com.teltavik.manga.base.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Needs a local part, "@", a domain and a final label of at least two letters.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern WORD = Pattern.compile("[A-Za-z0-9'’-]+|[\\u4e00-\\u9fa5]");

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * False for null or empty text. Signs and decimal points are rejected.
     */
    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    /**
     * 版本比较
     *
     * @return v1 比 v2 新时返回 true
     */
    public static boolean compareVersions(String v1, String v2) {
        // Compares dot-separated parts numerically, treating missing parts as 0. For example,
        // "1.10" against "1.9" is true because 10 > 9, and "1.0" against "1" is false because the
        // versions are equal.
        if (TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2)) {
            return false;
        }
        String[] parts1 = v1.split("\\.");
        String[] parts2 = v2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int n1 = i < parts1.length ? parseInt(parts1[i]) : 0;
            int n2 = i < parts2.length ? parseInt(parts2[i]) : 0;
            if (n1 != n2) {
                return n1 > n2;
            }
        }
        return false;
    }

    private static int parseInt(String text) {
        // Keeps only the digits of a part, so "2-beta" becomes 2 and "rc" becomes 0.
        String digits = text.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * 消息类型: 1 Message, 0 Notification
     */
    public static List<Integer> getSelectedIds() {
        // Fixed-size list from Arrays.asList, so add or remove on it throws.
        return Arrays.asList(0, 1);
    }

    public static String stringFromList(List<String> list, String separator) {
        return list == null ? "" : TextUtils.join(separator, list);
    }

    /**
     * 空格分隔的单词数
     */
    public static int wordCount(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        // Counts whitespace-separated runs after trimming, so " a  b " gives 2.
        return text.trim().split("\\s+").length;
    }

    /**
     * 字数: 英文按单词, 中文按字
     */
    public static int wordNum(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        Matcher matcher = WORD.matcher(text);
        while (matcher.find()) {
            count++;
        }
        return count;
    }
}
