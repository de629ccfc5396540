/*
 * Pops up an app update prompt on a given activity and reports the user's confirmation back
 * through a Handler. The force flag decides whether the prompt can be dismissed: when forced, the
 * back key and the cancel button are unavailable, and the dialog stays open even after confirming.
 * The message body comes from a change log stored through SpUtils.
 */
package com.teltavik.manga.base.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.SpUtils;

public class DialogUpdateView {

    private static DialogUpdateView instance;

    public static DialogUpdateView getInstance() {
        if (instance == null) {
            synchronized (DialogUpdateView.class) {
                if (instance == null) {
                    instance = new DialogUpdateView();
                }
            }
        }
        return instance;
    }

    /**
     * Message codes for the caller's handler; the submit button sends OK.
     */
    public static final int CANCEL = 100;
    public static final int OK = 101;

    /**
     * 检查更新
     */
    public void showUpDateVersionDlg(Activity context, Handler mHandler, boolean isForceUpdate) {
        // Does nothing for a null or finishing activity, so no dialog is attached to an activity
        // that is going away.
        if (context == null || context.isFinishing()) {
            return;
        }
        if (context != null) {

            //提示跟新的dialog
            Dialog dialog = new Dialog(context);
            // 将dialog的背景设置为透明.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Outside taps never close the prompt; the back key can close it only when
            // isForceUpdate is false.
            dialog.setCanceledOnTouchOutside(false);

            dialog.setCancelable(false);
            if(isForceUpdate){
                dialog.setCancelable(false);
            }else{
                dialog.setCancelable(true);
            }

            // The inflated layout is set as the window content after show(), on top of the
            // transparent background set above.
            dialog.show();

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewUpdateVersion = mInflater.inflate(R.layout.layout_update_dialog, null, false);
            dialog.getWindow().setContentView(viewUpdateVersion);

            TextView tv_message_dialog = viewUpdateVersion.findViewById(R.id.tv_message_dialog);
            TextView tv_cancel_dialog = viewUpdateVersion.findViewById(R.id.tv_cancel_dialog);
            TextView tv_submit_dialog = viewUpdateVersion.findViewById(R.id.tv_submit_dialog);
            View viewLine = viewUpdateVersion.findViewById(R.id.viewLine);

            // A forced update hides the cancel button and its divider line, leaving submit as the
            // only button.
            if(isForceUpdate){ //强制更新
                tv_cancel_dialog.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }else{
                tv_cancel_dialog.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            }
            // An empty or missing change log leaves the layout's default message text.
            if (!TextUtils.isEmpty(SpUtils.getString("config_change_log",""))) {
                tv_message_dialog.setText(SpUtils.getString("config_change_log",""));
            }
            // Lets a long change log scroll inside the text view.
            tv_message_dialog.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_cancel_dialog.setOnClickListener(v -> {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            });
            // Sends a fresh Message with what set to OK to mHandler, so the handler must be
            // non-null; in forced mode the dialog is left open afterwards.
            tv_submit_dialog.setOnClickListener(v -> {
                Message message = new Message();
                message.what = OK;
                mHandler.sendMessage(message);
                if (dialog != null) {
                    if(!isForceUpdate){
                        dialog.dismiss();
                        dialog.cancel();
                    }
                }
            });
        }
    }


}
