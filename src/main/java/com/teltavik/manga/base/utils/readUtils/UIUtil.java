/*
 * Wraps common Android UI calls so that a null argument or a thrown exception does not reach the
 * caller. The dialog and popup helpers report success with a boolean. There are two toast paths.
 * showToastSafely builds a plain Toast and keeps it in a static field so each new toast cancels
 * the previous one. The short and long helpers reuse the shared ToastUtils default maker, which
 * buildCustomToastView reconfigures on every call.
 */
package com.teltavik.manga.base.utils.readUtils;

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

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;

/**
 * Helpers for dialogs, popups, toasts and the status bar.
 */
public class UIUtil {

    /** show dialog safely */
    public static boolean showDialogSafely(Dialog dialog){
        // A null dialog returns false without doing anything.
        if(dialog == null){
            return false;
        }
        try {
            // True is also returned when the dialog was already showing, so true means no
            // exception was thrown, not that this call opened it.
            if(!dialog.isShowing()){
                dialog.show();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** dismiss dialog safely */
    public static boolean dismissDialogSafely(Dialog dialog){
        if(dialog == null){
            return false;
        }

        try {
            // Dismissing a dialog that is not showing is skipped but still counts as success.
            if(dialog.isShowing()){
                dialog.dismiss();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean disMissPopwindowSafely(PopupWindow popupWindow){
        if(popupWindow == null){
            return false;
        }

        try {
            if(popupWindow.isShowing()){
                popupWindow.dismiss();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Holds the toast most recently created by showToastSafely so the next call can cancel it
     * instead of queuing behind it.
     */
    private static Toast sToast;
    public static void showToastSafely(String msg){
        showToastSafely(Utils.getApp(), msg);
    }

    public static void showToastSafely(Context context, CharSequence msg){
        if(sToast != null)
            sToast.cancel();
        TextView textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.toast_bg);
        textView.setTextColor(Color.parseColor("#00000A"));
        textView.setText(msg);
        // Padding is 35dp horizontally and 13dp vertically, converted to pixels; the y offset of
        // 80 on the next lines is passed as raw pixels.
        textView.setPadding(ConvertUtils.dp2px(35), ConvertUtils.dp2px(13), ConvertUtils.dp2px(35), ConvertUtils.dp2px(13));
        sToast = new Toast(context);
        sToast.setGravity(Gravity.BOTTOM, 0, 80);
        sToast.setView(textView);
        sToast.show();
    }

    public static void showToastSafely(Context context, int msgResId){
        // Resolves the resource to text, then takes the same path as a CharSequence message.
        CharSequence msg = context.getResources().getText(msgResId);
        showToastSafely(context,msg);
    }

    private static View buildCustomToastView() {
        // These setters change the shared default maker, so the centred gravity and background
        // stay set for every later use of it.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        ToastUtils.getDefaultMaker().setBgColor(Utils.getApp().getResources().getColor(R.color.transparent_70));
        return LayoutInflater.from(Utils.getApp()).inflate(R.layout.layout_custom_toast, null);
    }

    public static void showShortToast(int res){
        // The cast requires the root of layout_custom_toast to be a TextView, otherwise a
        // ClassCastException is thrown.
        TextView view = (TextView) buildCustomToastView();
        view.setText(res);
        ToastUtils.getDefaultMaker().setDurationIsLong(false).show(view);
    }

    public static void showShortToast(CharSequence msg){
        TextView view = (TextView) buildCustomToastView();
        view.setText(msg);
        // Only the CharSequence short variants force white text; the other variants keep the
        // layout's own text colour.
        view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
        ToastUtils.getDefaultMaker().setDurationIsLong(false).show(view);
    }

    public static void showShortToastWhiteText(CharSequence msg){
        TextView view = (TextView) buildCustomToastView();
        view.setText(msg);
        view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
        ToastUtils.getDefaultMaker().setDurationIsLong(false).show(view);
    }

    public static void showLongToast(int res){
        TextView view = (TextView) buildCustomToastView();
        view.setText(res);
        ToastUtils.getDefaultMaker().setDurationIsLong(true).show(view);
    }

    public static void showLongToast(CharSequence msg){
        TextView view = (TextView) buildCustomToastView();
        view.setText(msg);
        ToastUtils.getDefaultMaker().setDurationIsLong(true).show(view);
    }

    public static void setAndroidNativeLightStatusBar(Activity context, boolean isLight){
        View decorView = context.getWindow().getDecorView();
        if(isLight){
            // Content is laid out under the status bar, and the light flag switches its icons to a
            // dark colour.
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(visibility);
        }else{
            // This call replaces all the flags, so dropping the light flag returns the icons to
            // their default light colour.
            int visibility =  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(visibility);
        }
    }
}
