/*
 * A single-message alert with an optional title and an OK button whose label can be overridden.
 * setData supplies the title, message and button text before the first show. onCreate hides the
 * title view when the title is null or empty and keeps the layout's own OK text when okStr is
 * empty. OK closes the dialog and then calls the callback only if one was set.
 */
package com.teltavik.manga.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.teltavik.manga.R;

public class DialogTipView extends Dialog {
    private Context mContext;
    private TipViewInterface mCallBack;
    private String mTitle;
    private String mMessage;
    private String mOkStr;

    public DialogTipView(@NonNull Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
    }

    public DialogTipView setCallBack(TipViewInterface callBack) {
        mCallBack = callBack;
        return this;
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        // TextUtils.isEmpty treats null and an empty string alike; either one hides the title
        // entirely instead of leaving a blank gap.
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(mTitle);
        }
        AppCompatTextView tvMessage = findViewById(R.id.tvTip);
        tvMessage.setText(mMessage);
        AppCompatTextView tvOk = findViewById(R.id.tvOk);
        // A null or empty okStr leaves the button with whatever text the layout gives it.
        if (!TextUtils.isEmpty(mOkStr)) {
            tvOk.setText(mOkStr);
        }
        tvOk.setOnClickListener(v -> {
            dismiss();
            // The callback is optional here; without one, OK just closes the dialog.
            if (mCallBack != null) {
                mCallBack.clickOk();
            }
        });
    }

    /**
     * These values are read once in onCreate, so calling this after the first show does not change
     * the displayed text.
     */
    public void setData(String title, String message, String okStr) {
        mTitle = title;
        mMessage = message;
        mOkStr = okStr;
    }

    public interface TipViewInterface {
        void clickOk();
    }
}
