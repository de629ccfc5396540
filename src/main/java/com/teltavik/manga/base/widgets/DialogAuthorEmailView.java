/*
 * Shows a borderless dialog with an email field, a tip, and Cancel and Submit buttons. setData
 * must be called before show(), because onCreate reads the three labels. setCallBack must be
 * called before a button is tapped, because both handlers invoke the callback directly. Submit
 * stays disabled until the field holds text. Either button hides the keyboard, dismisses the
 * dialog and then calls the callback.
 */
package com.teltavik.manga.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.teltavik.manga.R;

public class DialogAuthorEmailView extends Dialog {
    private AuthorEmailInterface mCallBack;
    private Context mContext;
    private String mTitle;
    private String mCancel;
    private String mSubmit;

    public DialogAuthorEmailView(Context context) {
        super(context);
        mContext = context;
        // Window features must be requested before content is set, and content is set later in
        // onCreate.
        setDialogTheme();
    }

    public DialogAuthorEmailView setCallBack(AuthorEmailInterface callBack) {
        mCallBack = callBack;
        return this;
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own drawing visible, over a
        // dimmed screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_author_email);
        setCancelable(true);
        // The back key can close the dialog without calling clickCancel, while taps outside it do
        // nothing.
        setCanceledOnTouchOutside(false);
        AppCompatEditText etEmail = findViewById(R.id.etEmail);
        AppCompatTextView tvTip = findViewById(R.id.tvTip);
        AppCompatTextView tvCancel = findViewById(R.id.tvCancel);
        AppCompatTextView tvSubmit = findViewById(R.id.tvSubmit);

        tvTip.setText(mTitle);
        tvCancel.setText(mCancel);
        tvSubmit.setText(mSubmit);

        // Submit starts disabled because the field starts empty; its starting colour comes from
        // the layout.
        tvSubmit.setEnabled(false);

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any character, even a space, enables Submit and switches its colour; clearing
                // the field disables it again.
                if (TextUtils.isEmpty(editable.toString())) {
                    tvSubmit.setEnabled(false);
                    tvSubmit.setTextColor(mContext.getResources().getColor(R.color.author_submit_enable_false_bg, null));
                } else {
                    tvSubmit.setEnabled(true);
                    tvSubmit.setTextColor(mContext.getResources().getColor(R.color.author_submit_enable_true_bg, null));
                }
            }
        });


        tvCancel.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(etEmail);
            dismiss();
            mCallBack.clickCancel();
        });

        tvSubmit.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(etEmail);
            dismiss();
            // The callback receives the edit field itself and reads the address from it, after the
            // dialog has already been dismissed.
            mCallBack.clickOk(etEmail);
        });

    }

    public interface AuthorEmailInterface {
        //确定
        void clickOk(AppCompatEditText etEmail);

        //取消
        void clickCancel();
    }

    /**
     * Values set after the dialog has been created are not shown, since onCreate reads them only
     * once.
     */
    public void setData(String title, String cancel, String submit) {
        mTitle = title;
        mCancel = cancel;
        mSubmit = submit;
    }
}
