/*
 * Wraps dialog, popup and toast calls so a null target or a thrown exception becomes a false
 * result or a printed stack trace. Toasts are built either from a TextView made here or through
 * the ToastUtils library's shared default maker. showToastSafely keeps the last toast it showed in
 * a static field and cancels it before showing the next one. A status bar flag helper and a
 * longest-substring routine sit alongside.
 */
package com.teltavik.manga.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;

public class UIUtil {
    /**
     * Last toast made by showToastSafely, kept so the next call can cancel it first.
     */
    private static Toast sToast;

    /**
     * Returns true when the dialog is already showing or shows without throwing; false for null or
     * an exception.
     */
    public static boolean showDialogSafely(Dialog dialog) {
        if (dialog == null) {
            return false;
        }

        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true when the dialog is already hidden or dismisses without throwing; false for null
     * or an exception.
     */
    public static boolean dismissDialogSafely(Dialog dialog) {
        if (dialog == null) {
            return false;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Same contract as dismissDialogSafely, for a PopupWindow.
     */
    public static boolean disMissPopwindowSafely(PopupWindow dialog) {
        if (dialog == null) {
            return false;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Uses the application Context from Utils.getApp, so no Activity is needed.
     */
    public static void showToastSafely(final String msg) {
        showToastSafely(Utils.getApp(), msg);
    }
    public static void showToastSafely(Context activity, final CharSequence msg) {
        // Cancelling the previous toast keeps only the newest message on screen when calls come
        // quickly.
        Toast toast = sToast;
        if (toast != null) {
            toast.cancel();
        }
        TextView textView = new TextView(activity);
        textView.setBackgroundResource(R.drawable.toast_bg);
        textView.setTextColor(Color.parseColor("#00000A"));
        textView.setText(msg);
        textView.setPadding(ConvertUtils.dp2px(35),ConvertUtils.dp2px(13),ConvertUtils.dp2px(35),ConvertUtils.dp2px(13));
        sToast = new Toast(activity);
        // Bottom gravity with a y offset of 80 pixels above the bottom edge.
        sToast.setGravity(Gravity.BOTTOM,0,80);
        sToast.setView(textView);
        sToast.show();
    }

    public static void showToastSafely(Context context, final int resId) {
        // resId must be a string resource; getText keeps any styling the resource carries.
        showToastSafely(context, context.getResources().getText(resId));
    }

    /**
     * Changes the library's shared default maker, so the centered position and background apply to
     * every later toast shown through it.
     */
    private static View buildCustomToastView() {
        //设置位置
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        //设置背景颜色
        ToastUtils.getDefaultMaker().setBgColor(Utils.getApp().getResources().getColor(R.color.transparent_70));
        // The layout root must be a TextView, since every caller casts the returned view to one.
        View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.layout_custom_toast, null);
        return view;
    }

    public static void showShortToast(int text) {
        TextView textView = (TextView) buildCustomToastView();
        textView.setText(text);
        ToastUtils.getDefaultMaker().setDurationIsLong(false).show(textView);
    }

    public static void showShortToast(CharSequence text) {
        TextView textView = (TextView) buildCustomToastView();
        textView.setText(text);
        ToastUtils.getDefaultMaker().setDurationIsLong(false).show(textView);
    }

    public static void showLongToast(int text) {
        TextView textView = (TextView) buildCustomToastView();
        textView.setText(text);
        ToastUtils.getDefaultMaker().setDurationIsLong(true).show(textView);
    }

    public static void showLongToast(CharSequence text) {
        TextView textView = (TextView) buildCustomToastView();
        textView.setText(text);
        ToastUtils.getDefaultMaker().setDurationIsLong(true).show(textView);
    }

    /**
     * Sliding window over the string, where index holds each character's last position and start
     * jumps past a repeat. In "abca", the second 'a' moves start to 1 and the window "bca" gives
     * 3. Characters must be below 128 or the array lookup throws.
     */
    public int lengthOfLongestSubstring(String s) {
        int[] index = new int[128]; // current index of character
        for (int i = 0; i < index.length; i++) {
            index[i] = -1; // initialize
        }

        int start = 0; // current starting index of possible result
        int max = 0; // max subString's length
        int length = s.length();

        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);
            start = Math.max(start, index[c] + 1);
            max = Math.max(max, i - start + 1);
            index[c] = i;
        }
        return max;
    }

    /**
     * 布局延伸到状态栏下，并切换状态栏深色/浅色图标
     *
     * @param activity activity
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // setSystemUiVisibility replaces all flags. dark=true asks for dark status bar icons with
        // the layout drawn under the status bar, while dark=false clears the light-status-bar flag
        // and keeps the layout stable.
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

}
