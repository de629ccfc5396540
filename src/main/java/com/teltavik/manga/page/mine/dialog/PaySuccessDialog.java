/*
 * Shows a non-cancelable success dialog whose body text comes from a string resource id given at
 * construction, styled for night or day mode. It extends the platform Dialog directly and builds
 * its views in onCreate. At the end of initView it applies the constructor's night-mode flag, so
 * the dialog appears correctly styled without any further call. Pressing OK dismisses it, then
 * notifies the optional MenuAction.
 */
package com.teltavik.manga.page.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teltavik.manga.R;

/**
 * Google支付成功弹窗
 *
 */
public class PaySuccessDialog extends Dialog {

    private View mDialogContainer;
    private TextView tvTitle;

    private MenuAction mMenuAction;

    private final boolean isNightMode;
    /**
     * The string resource id shown in tv_content; setText(int) treats it as a resource, so it must
     * be a valid string id.
     */
    private final int mContentResId;

    public PaySuccessDialog(Context context, int contentResId) {
        this(context, false, contentResId);
    }

    public PaySuccessDialog(Context context, boolean isNightMode, int contentResId) {
        super(context);
        this.isNightMode = isNightMode;
        this.mContentResId = contentResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置弹窗风格
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_pay_success);

        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mDialogContainer = findViewById(R.id.dialog_container);
        tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        // The body text is set once from the constructor argument; nothing here changes it later.
        tvContent.setText(mContentResId);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();

            if (mMenuAction != null) {
                mMenuAction.onConfirm();
            }
        });

        // Applied last, because upNightMode needs tvTitle and mDialogContainer to be bound
        // already.
        upNightMode(this.isNightMode);
    }

    /**
     * Can be called again after creation to restyle; the title color and container background
     * change together.
     */
    public void upNightMode(boolean isNightMode){
        if (isNightMode) {
            tvTitle.setTextColor(Color.parseColor("#D3D3D3"));
            mDialogContainer.setBackgroundResource(R.drawable.bg_pay_dialog_success_night);
        } else {
            tvTitle.setTextColor(Color.parseColor("#00000A"));
            mDialogContainer.setBackgroundResource(R.drawable.bg_pay_dialog_success);
        }
    }

    public void setMenuAction(MenuAction menuAction) {
        mMenuAction = menuAction;
    }

    public interface MenuAction {
        void onConfirm();
    }

}
