/*
 * Shows a non-cancelable success dialog that displays a caller-supplied coin text and notifies an
 * optional listener when OK is pressed. The text is passed through show(String), and night styling
 * must be applied separately with upNightMode. Both of these touch views bound in initView, so
 * they need onCreateView to have run.
 */
package com.teltavik.manga.page.mine.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.teltavik.manga.R;
import com.teltavik.manga.page.main.dialog.BaseDialog;

/**
 * Google支付成功弹窗
 *
 */
public class PayMemberCoinDialog extends BaseDialog {

    private View mDialogContainer;
    private TextView tvTitle;

    private MenuAction mMenuAction;
    private TextView tv_receive_coins;

    public PayMemberCoinDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, Window window) {
        //设置弹窗风格
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_pay_member_success);

        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mDialogContainer = findViewById(R.id.dialog_container);
        tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        tv_receive_coins = findViewById(R.id.tv_receive_coins);
        // OK closes the dialog first, then calls the listener if one has been set.
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();

            if (mMenuAction != null) {
                mMenuAction.onConfirm();
            }
        });

    }

    /**
     * The text is written only after super.show(); tv_receive_coins is bound in initView, so it
     * stays null until the content view is created.
     */
    public void show(String no) {
        super.show();
        tv_receive_coins.setText(no);
    }


    /**
     * Nothing in this class calls this, so the caller chooses the mode. It dereferences tvTitle
     * and mDialogContainer, which requires initView to have run already.
     */
    public void upNightMode(boolean isNightMode) {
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
