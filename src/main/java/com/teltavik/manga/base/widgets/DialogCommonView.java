/*
 * A generic two-button confirm dialog whose title and button labels come from setData. setData
 * must run before the first show, because onCreate copies the values into the views once. Cancel
 * just closes the dialog, while submit closes it and then calls clickOk on the callback, so
 * setCallBack is needed before submit is tapped. Outside taps do not close it, though the back key
 * does.
 */
package com.teltavik.manga.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.teltavik.manga.R;

public class DialogCommonView extends Dialog {
    private Context mContext;
    private CommonViewInterface mCallBack;
    private String mTitle;
    private String mCancel;
    private String mSubmit;

    public DialogCommonView(@NonNull Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
    }

    public DialogCommonView setCallBack(CommonViewInterface callBack) {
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
        setContentView(R.layout.dialog_common);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        AppCompatTextView tvCancel = findViewById(R.id.tvCancel);
        AppCompatTextView tvSubmit = findViewById(R.id.tvSubmit);
        tvTitle.setText(mTitle);
        tvCancel.setText(mCancel);
        tvSubmit.setText(mSubmit);
        // Cancel never reaches the callback; only submit does.
        tvCancel.setOnClickListener(v -> dismiss());
        tvSubmit.setOnClickListener(v -> {
            dismiss();
            mCallBack.clickOk();
        });
    }

    /**
     * These values are read only in onCreate, so calling this after the dialog has been built does
     * not change the visible text.
     */
    public void setData(String title, String cancel, String submit) {
        mTitle = title;
        mCancel = cancel;
        mSubmit = submit;
    }

    public interface CommonViewInterface {
        void clickOk();
    }
}
