/*
 * Bottom sheet offering share, content feedback and per-book auto unlock. One instance can be
 * shown repeatedly. show(nightMode, feedbackEnable) updates the theme and whether feedback is
 * allowed, then repaints if the views already exist. Otherwise onCreateView paints with the latest
 * values. Auto unlock is stored under a key built from the book id, and this sheet can only switch
 * it on.
 */
package com.teltavik.manga.page.novel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.page.main.dialog.BaseDialog;

/**
 * 阅读页右上角“更多”弹窗：分享、内容反馈、自动解锁
 */
public class BookMoreDialog extends BaseDialog {

    private final int mBookId;
    private boolean isNightMode;
    private boolean isFeedbackEnable;
    private MenuAction mMenuAction;

    private View llContent;
    private TextView tvShare, tvFeedback, tvAutoUnlock;
    private ImageView ivAutoUnlock;

    public BookMoreDialog(Context context, int bookId, boolean nightMode, boolean feedbackEnable) {
        super(context);
        mBookId = bookId;
        isNightMode = nightMode;
        isFeedbackEnable = feedbackEnable;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_book_more);

        llContent = findViewById(R.id.ll_content);
        tvShare = findViewById(R.id.tv_share);
        tvFeedback = findViewById(R.id.tv_feedback);
        tvAutoUnlock = findViewById(R.id.tv_auto_unlock);
        ivAutoUnlock = findViewById(R.id.iv_auto_unlock);

        tvShare.setOnClickListener(v -> {
            dismiss();
            if (mMenuAction != null) {
                mMenuAction.onShare();
            }
        });
        tvFeedback.setOnClickListener(v -> {
            // When feedback is off, the tap is ignored without dismissing, so the sheet stays
            // open.
            if (!isFeedbackEnable) {
                return;
            }
            dismiss();
            if (mMenuAction != null) {
                mMenuAction.onFeedback();
            }
        });
        findViewById(R.id.ll_auto_unlock).setOnClickListener(v -> {
            // 已开启的自动解锁在设置页的列表中关闭
            if (ivAutoUnlock.isSelected()) {
                return;
            }
            // The icon is marked first, then the per-book flag is saved. For book 42 the key is
            // is_auto_unlock_42, the same key upViews reads.
            ivAutoUnlock.setSelected(true);
            SpUtils.put("is_auto_unlock_" + mBookId, true);
            dismiss();
            if (mMenuAction != null) {
                // Always reports true, because this handler never switches auto unlock off.
                mMenuAction.onAutoUnlock(true);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        upViews();
    }

    /**
     * llContent is still null if onCreateView has not run. In that case only the fields change,
     * and onCreateView applies them through upViews.
     */
    public void show(boolean nightMode, boolean feedbackEnable) {
        isNightMode = nightMode;
        isFeedbackEnable = feedbackEnable;
        if (llContent != null) {
            upViews();
        }
        show();
    }

    /**
     * Repaints from the current fields and storage. When feedback is unavailable, the feedback
     * item is both disabled and dimmed to 0.4 alpha.
     */
    private void upViews() {
        int textColor = ContextCompat.getColor(getContext(), isNightMode ? R.color.white : R.color.book_page_font);
        llContent.setBackgroundColor(ContextCompat.getColor(getContext(),
                isNightMode ? R.color.book_catalog_bg_11_night : R.color.white));
        tvShare.setTextColor(textColor);
        tvFeedback.setTextColor(textColor);
        tvAutoUnlock.setTextColor(textColor);
        tvFeedback.setEnabled(isFeedbackEnable);
        tvFeedback.setAlpha(isFeedbackEnable ? 1f : 0.4f);
        ivAutoUnlock.setImageResource(isNightMode ? R.drawable.btn_auto_unlock_selector_night : R.drawable.btn_auto_unlock_selector);
        // Reread on every repaint, so a flag saved since the last show is reflected.
        ivAutoUnlock.setSelected(SpUtils.getBoolean("is_auto_unlock_" + mBookId, false));
    }

    public void setMenuAction(MenuAction menuAction) {
        mMenuAction = menuAction;
    }

    public interface MenuAction {
        void onShare();

        void onFeedback();

        void onAutoUnlock(boolean isAutoUnlock);
    }
}
