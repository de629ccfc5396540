/*
 * Bottom dialog where the user writes about a book they could not find. On submit it hands the
 * trimmed text to whatever FeedbackMenuAction is registered; on close it hides the keyboard before
 * dismissing. The dialog sends nothing itself and does not close on submit, so the callback owner
 * decides what follows.
 */
package com.teltavik.manga.page.search.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.page.main.dialog.BaseDialog;
import com.teltavik.manga.page.search.widget.HintInputView;

/**
 * 求书 / 反馈找不到的书
 */
public class SearchFeedbackDialog extends BaseDialog {

    private HintInputView etInput;
    private FeedbackMenuAction mFeedbackMenuAction;

    public SearchFeedbackDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_search_feedback);

        // etInput is assigned only here, so a hideSoftInput call made before the view is created
        // does nothing because of the null check.
        etInput = findViewById(R.id.hiv_reason_1);
        etInput.setMaxLength(500);
        findViewById(R.id.iv_dismiss).setOnClickListener(v -> {
            hideSoftInput();
            dismiss();
        });
        // Single debouncing ignores repeat taps inside the debounce window. The listener is looked
        // up at tap time, so it may be registered after the dialog is created.
        ClickUtils.applySingleDebouncing(findViewById(R.id.tv_submit), v -> {
            if (mFeedbackMenuAction != null) {
                // The text may be empty; nothing here checks its length or whether it is blank.
                mFeedbackMenuAction.onFeedback(etInput.getInputContent());
            }
        });
    }

    public void hideSoftInput() {
        if (etInput != null) {
            KeyboardUtils.hideSoftInput(etInput);
        }
    }

    public void setFeedbackMenuAction(FeedbackMenuAction feedbackMenuAction) {
        mFeedbackMenuAction = feedbackMenuAction;
    }

    public interface FeedbackMenuAction {
        void onFeedback(String content);
    }
}
