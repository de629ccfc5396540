/*
 * Shows a borderless one-button notice dialog whose title, message and button label come from
 * setData and are read when the dialog is first created. An empty title hides the title view, and
 * an empty label keeps the layout's button text. Tapping the button dismisses the dialog and then
 * calls the optional callback.
 */
package com.teltavik.manga.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltavik.manga.R;

public class DialogAuthorPenNameTipView extends Dialog {
    private TipViewInterface mCallBack;
    private String mTitle;
    private String mMessage;
    private String mOkStr;
    private Context mContext;

    public DialogAuthorPenNameTipView(Context context) {
        super(context);
        mContext = context;
        // Requests no title bar before onCreate sets content, as window features require. It also
        // gives the window a transparent background over a dimmed screen.
        setDialogTheme();
    }

    public DialogAuthorPenNameTipView setCallBack(TipViewInterface callBack) {
        mCallBack = callBack;
        return this;
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_author_pen_name_tip);
        setCancelable(true);
        // The back key closes the dialog without calling clickOk, while taps outside it are
        // ignored.
        setCanceledOnTouchOutside(false);
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        // A null or empty title hides the title view instead of showing it blank.
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(mTitle);
        }
        AppCompatTextView tvTip = findViewById(R.id.tvTip);
        tvTip.setText(mMessage);
        AppCompatTextView tvOk = findViewById(R.id.tvOk);
        if (!TextUtils.isEmpty(mOkStr)) {
            tvOk.setText(mOkStr);
        }
        tvOk.setOnClickListener(v -> {
            dismiss();
            // The callback is optional, so a dialog without one simply closes.
            if (mCallBack != null) {
                mCallBack.clickOk();
            }
        });

    }

    public interface TipViewInterface {
        //确定
        void clickOk();
    }

    /**
     * Must be called before the first show, since onCreate reads these fields once.
     */
    public void setData(String mTitle, String message, String ok) {
        this.mTitle = mTitle;
        this.mMessage = message;
        this.mOkStr = ok;
    }
}
