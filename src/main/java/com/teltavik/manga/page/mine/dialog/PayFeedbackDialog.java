/*
 * Shows a bottom-anchored feedback dialog where the user picks one of three reasons and, for the
 * first two, types extra text. Views are bound in initView during onCreateView, so onClick and
 * upReasonType rely on that having run first. The selected flag of the three check images is the
 * only record of the choice: upReasonType writes it, and getReasonType reads it back on submit.
 * Submitting always dismisses the dialog, but the listener set with setMenuAction is called only
 * when a reason was picked, and it receives the reason number (1 to 3) and that reason's text.
 */
package com.teltavik.manga.page.mine.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.page.main.dialog.BaseDialog;
import com.teltavik.manga.page.search.widget.HintInputView;

/**
 * 支付反馈弹窗
 *
 */
public class PayFeedbackDialog extends BaseDialog {

    private TextView tvSubmit;
    private ImageView ivCheck1, ivCheck2, ivCheck3;
    private HintInputView etInputReason1, etInputReason2;

    private MenuAction mMenuAction;

    /**
     * Fixed at construction; it picks both the layout and the hint and input colors.
     */
    private final boolean isNightMode;

    public PayFeedbackDialog(Context context) {
        this(context, false);
    }

    public PayFeedbackDialog(Context context, boolean isNightMode) {
        super(context);
        this.isNightMode = isNightMode;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, Window window) {
        //设置弹窗风格
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false); //点击外部不消失
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The night and day layouts must both define every id that initView looks up, or
        // findViewById returns null there.
        setContentView(isNightMode ? R.layout.dialog_pay_feedback_night : R.layout.dialog_pay_feedback);

        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {

        ivCheck1 = findViewById(R.id.iv_check_1);
        ivCheck2 = findViewById(R.id.iv_check_2);
        ivCheck3 = findViewById(R.id.iv_check_3);
        etInputReason1 = findViewById(R.id.hiv_reason_1);
        etInputReason2 = findViewById(R.id.hiv_reason_2);
        tvSubmit = findViewById(R.id.tv_submit);

        // The dismiss icon, the three reason rows and the submit button all route to onClick,
        // which branches on the view id.
        findViewById(R.id.iv_dismiss).setOnClickListener(this::onClick);

        findViewById(R.id.ll_reason_1).setOnClickListener(this::onClick);
        findViewById(R.id.ll_reason_2).setOnClickListener(this::onClick);
        findViewById(R.id.ll_reason_3).setOnClickListener(this::onClick);

        //添加防抖点击事件
        ClickUtils.applySingleDebouncing(findViewById(R.id.tv_submit), this::onClick);

        etInputReason1.setMaxLength(500);
        etInputReason1.setMaxLength(100);
        etInputReason1.setHint(R.string.please_enter_the_product_price_you_want);
        etInputReason2.setHint(R.string.please_enter_the_reason_you_don_t_want_to_buy);

        // Hint and input colors come in matching pairs per mode and are applied identically to
        // both inputs.
        int hintColor, inputTextColor;
        if (this.isNightMode) {
            hintColor = Color.parseColor("#4D4D4D");
            inputTextColor = Color.parseColor("#D3D3D3");
        } else {
            hintColor = Color.parseColor("#C0C0C0");
            inputTextColor = Color.parseColor("#00000A");
        }
        etInputReason1.setHintColor(hintColor);
        etInputReason2.setHintColor(hintColor);
        etInputReason1.setInputColor(inputTextColor);
        etInputReason2.setInputColor(inputTextColor);

        // The submit text starts in a faded color; upReasonType switches it to white once any
        // reason is chosen.
        tvSubmit.setTextColor(Color.parseColor("#3300000A"));
    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_dismiss:
                hideSoftInput();
                dismiss();
                break;
            case R.id.ll_reason_1:
                upReasonType(ivCheck1, etInputReason1);
                break;
            case R.id.ll_reason_2:
                upReasonType(ivCheck2, etInputReason2);
                break;
            case R.id.ll_reason_3:
                // The third reason has no input box, so null is passed and both inputs end up
                // hidden.
                upReasonType(ivCheck3, null);
                break;
            case R.id.tv_submit:
                hideSoftInput();
                dismiss();

                //执行提交操作
                int type = getReasonType();
                // A type of 0 means no check image is selected; the dialog still closes, but no
                // callback fires.
                if (mMenuAction != null && type > 0) {
                    mMenuAction.onConfirm(type, getReasonDesc(type));
                }

                break;
        }
    }

    /**
     * The null checks let this run even when initView never ran and the inputs are unbound.
     */
    public void hideSoftInput() {
        if (etInputReason1 != null) KeyboardUtils.hideSoftInput(etInputReason1);
        if (etInputReason2 != null) KeyboardUtils.hideSoftInput(etInputReason2);
    }

    /**
     * Keeps the choice single-select: all three checks are cleared before checkView is selected,
     * and both inputs are hidden before inputView is shown. Passing null for either leaves nothing
     * selected or nothing shown for that part.
     */
    private void upReasonType(View checkView, View inputView) {
        tvSubmit.setEnabled(true);
        tvSubmit.setTextColor(Color.parseColor("#ffffff"));

        ivCheck1.setSelected(false);
        ivCheck2.setSelected(false);
        ivCheck3.setSelected(false);
        if (checkView != null) checkView.setSelected(true);

        etInputReason1.setVisibility(View.GONE);
        etInputReason2.setVisibility(View.GONE);
        if (inputView != null) inputView.setVisibility(View.VISIBLE);

    }

    /**
     * Checks run in order 1, 2, 3, but upReasonType leaves at most one selected, so the order only
     * matters if the flags are set elsewhere.
     */
    private int getReasonType() {
        if (ivCheck1.isSelected()) {
            return 1;
        } else if (ivCheck2.isSelected()) {
            return 2;
        } else if (ivCheck3.isSelected()) {
            return 3;
        }
        return 0;
    }

    /**
     * Only types 1 and 2 have an input box; type 3 or any other value yields an empty string.
     */
    private String getReasonDesc(int type) {
        if (type == 1) {
            return etInputReason1.getInputContent();
        } else if (type == 2) {
            return etInputReason2.getInputContent();
        }

        return "";
    }

    public void setMenuAction(MenuAction menuAction) {
        mMenuAction = menuAction;
    }

    /**
     * Receives the chosen reason number and its text; for reason 3 the text is "".
     */
    public interface MenuAction {
        void onConfirm(int type, String msg);
    }

}
