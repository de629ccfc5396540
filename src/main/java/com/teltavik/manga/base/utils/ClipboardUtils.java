/*
 * Copies plain text to the system clipboard and reads it back, getting the ClipboardManager
 * service from the given context on each call.
 */
package com.teltavik.manga.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    /**
     * 标签
     */
    public static final String DATA = "data";

    /**
     * 复制至剪切板
     *
     * @param context {@link Context}
     * @param label   标签
     * @param text    内容
     */
    public static void copy(Context context, String label, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService
                (Context.CLIPBOARD_SERVICE);
        // A null label falls back to DATA.
        ClipData clipData = ClipData.newPlainText(label == null ? DATA : label, text);
        cm.setPrimaryClip(clipData);
    }


    /**
     * 返回剪切板内容
     *
     * @param context {@link Context}
     * @return String
     */
    public static String paste(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService
                (Context.CLIPBOARD_SERVICE);
        // Each missing level (no clip, no first item or no text) gives an empty string instead of
        // null, so callers cannot tell an empty clipboard from empty text.
        ClipData cd = cm.getPrimaryClip();
        if (cd == null) {
            return "";
        }
        // Only the first item is read; any other items in the clip are ignored.
        ClipData.Item item = cd.getItemAt(0);
        if (item == null) {
            return "";
        }
        CharSequence text = item.getText();
        if (text == null) {
            return "";
        }
        return text.toString();
    }

}
