/*
 * Bottom sheet for reporting a chapter problem. The user picks one of three reasons, may type up
 * to 500 characters, and submits. The only record of the choice is the selected state of the three
 * check icons. getReasonType maps that state to 1, 2 or 3, and submit passes the number and the
 * typed text to MenuAction.onFeedback after closing. Submit starts disabled and is enabled by the
 * first reason tap, and touches outside the sheet do not close it.
 */
package com.teltavik.manga.page.novel.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.page.main.dialog.BaseDialog;
import com.teltavik.manga.page.search.widget.HintInputView;

/**
 * 章节内容反馈弹窗：选择问题类型并补充描述
 */
public class BookFeedbackDialog extends BaseDialog {

    /**
     * Fixed at construction, and the colors depending on it are applied once in onCreateView.
     */
    private final boolean isNightMode;
    private ImageView ivCheck1, ivCheck2, ivCheck3;
    private HintInputView etInput;
    private TextView tvSubmit;
    private MenuAction mMenuAction;

    public BookFeedbackDialog(Context context, boolean nightMode) {
        super(context);
        isNightMode = nightMode;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_book_feedback);

        ivCheck1 = findViewById(R.id.iv_check_1);
        ivCheck2 = findViewById(R.id.iv_check_2);
        ivCheck3 = findViewById(R.id.iv_check_3);
        etInput = findViewById(R.id.hiv_reason_1);
        tvSubmit = findViewById(R.id.tv_submit);

        findViewById(R.id.iv_dismiss).setOnClickListener(this::onClick);
        findViewById(R.id.ll_reason_1).setOnClickListener(this::onClick);
        findViewById(R.id.ll_reason_2).setOnClickListener(this::onClick);
        findViewById(R.id.ll_reason_3).setOnClickListener(this::onClick);
        // Debounced, so quick repeated taps on submit are dropped instead of each sending
        // feedback.
        ClickUtils.applySingleDebouncing(tvSubmit, this::onClick);

        etInput.setMaxLength(500);
        if (isNightMode) {
            findViewById(R.id.ll_content).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.book_catalog_bg_11_night));
            etInput.setHintColor(Color.parseColor("#4D4D4D"));
            etInput.setInputColor(Color.parseColor("#D3D3D3"));
        } else {
            etInput.setHintColor(Color.parseColor("#C0C0C0"));
            etInput.setInputColor(Color.parseColor("#00000A"));
        }
        // Disabled until a reason is picked. upReasonType is the only place that enables it.
        tvSubmit.setEnabled(false);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                // The keyboard is hidden before dismissing so the input method does not stay open
                // after the sheet is gone.
                KeyboardUtils.hideSoftInput(etInput);
                dismiss();
                break;
            case R.id.ll_reason_1:
                upReasonType(ivCheck1);
                break;
            case R.id.ll_reason_2:
                upReasonType(ivCheck2);
                break;
            case R.id.ll_reason_3:
                upReasonType(ivCheck3);
                break;
            case R.id.tv_submit:
                int type = getReasonType();
                // 0 means no reason is selected, so nothing is sent and the sheet stays open.
                if (type == 0) {
                    return;
                }
                KeyboardUtils.hideSoftInput(etInput);
                // The sheet closes before the callback runs, and the callback is skipped if no
                // MenuAction was set.
                dismiss();
                if (mMenuAction != null) {
                    mMenuAction.onFeedback(type, etInput.getInputContent());
                }
                break;
        }
    }

    /**
     * Radio-style selection: only the tapped icon ends up selected. For example, tapping reason 2
     * leaves ivCheck2 selected and clears the other two.
     */
    private void upReasonType(View checkView) {
        ivCheck1.setSelected(checkView == ivCheck1);
        ivCheck2.setSelected(checkView == ivCheck2);
        ivCheck3.setSelected(checkView == ivCheck3);
        tvSubmit.setEnabled(true);
    }

    /**
     * Returns 1, 2 or 3 for the first selected icon, checked in that order, or 0 when none is
     * selected.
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

    public void setMenuAction(MenuAction menuAction) {
        mMenuAction = menuAction;
    }

    /**
     * type is 1 to 3, as returned by getReasonType. feedback is whatever etInput.getInputContent
     * returns, and typing is not required before submit.
     */
    public interface MenuAction {
        void onFeedback(int type, String feedback);
    }
}
