/*
 * Single-line search bar built in code, laid out as a search icon, a weighted EditText and a clear
 * icon in one row. A search is triggered by tapping the icon or by the keyboard's search action,
 * and only when the trimmed text is non-empty. Every user edit also reports the trimmed text
 * through onTextChanged. The isSettingContent flag lets setInputContent change the text without
 * that report, and the clear icon shows only while the field holds text.
 */
package com.teltavik.manga.page.search.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 搜索框：搜索图标、输入框、清除按钮
 */
public class SearchInputView extends LinearLayout {
    private final EditText mInput;
    private final ImageView mClear;
    private SearchMenuAction mSearchMenuAction;
    /**
     * True only while setInputContent is writing text, so the watcher call that setText triggers
     * is not forwarded to onTextChanged.
     */
    private boolean isSettingContent;

    public SearchInputView(Context context) {
        this(context, null);
    }

    public SearchInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int iconSize = ConvertUtils.dp2px(32);

        ImageView search = new ImageView(context);
        search.setImageResource(android.R.drawable.ic_menu_search);
        search.setContentDescription("Search");
        search.setOnClickListener(v -> performSearch());
        addView(search, new LayoutParams(iconSize, iconSize));

        mInput = new EditText(context);
        mInput.setSingleLine(true);
        mInput.setBackground(null);
        mInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Returning true consumes the search action; any other action returns false and gets the
        // default handling.
        mInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
                return true;
            }
            return false;
        });
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the untrimmed length, so a field holding only spaces still
                // shows the clear icon.
                mClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (!isSettingContent && mSearchMenuAction != null) {
                    mSearchMenuAction.onTextChanged(s.toString().trim());
                }
            }
        });
        // Zero width with weight 1 lets the input fill the space left between the two fixed 32dp
        // icons.
        addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

        mClear = new ImageView(context);
        mClear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mClear.setVisibility(GONE);
        // Clearing goes through setText, so the watcher hides this icon and reports an empty
        // string to onTextChanged.
        mClear.setOnClickListener(v -> mInput.setText(""));
        addView(mClear, new LayoutParams(iconSize, iconSize));
    }

    private void performSearch() {
        String key = getInputContent();
        // Empty or all-space input, or a missing listener, means nothing happens.
        if (!TextUtils.isEmpty(key) && mSearchMenuAction != null) {
            mSearchMenuAction.onSearch(key);
        }
    }

    public String getInputContent() {
        return mInput.getText().toString().trim();
    }

    public void setInputContent(String content) {
        isSettingContent = true;
        mInput.setText(content);
        // Puts the cursor at the end of the new text.
        mInput.setSelection(mInput.length());
        // Reset right after setText so that later user edits are reported again.
        isSettingContent = false;
    }

    public void setSearchMenuAction(SearchMenuAction searchMenuAction) {
        mSearchMenuAction = searchMenuAction;
    }

    public interface SearchMenuAction {
        void onSearch(CharSequence key);

        void onTextChanged(CharSequence key);
    }
}
