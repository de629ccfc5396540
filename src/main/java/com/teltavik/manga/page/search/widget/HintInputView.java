/*
 * Multi-line text box built in code, with an EditText stacked above a counter TextView, both full
 * width. A text watcher refreshes the counter after every edit. setMaxLength installs a length
 * filter and also refreshes the counter, so the label always reads current length over limit.
 * getInputContent returns the text trimmed.
 */
package com.teltavik.manga.page.search.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * 多行输入框，右下角显示已输入字数/上限
 */
public class HintInputView extends LinearLayout {
    private final EditText mInput;
    private final TextView mCount;
    /**
     * Defaults to 500 and is applied from the constructor; setMaxLength replaces it.
     */
    private int mMaxLength = 500;

    public HintInputView(Context context) {
        this(context, null);
    }

    public HintInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mInput = new EditText(context);
        mInput.setGravity(Gravity.TOP | Gravity.START);
        mInput.setMinLines(3);
        mInput.setBackground(null);
        addView(mInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCount = new TextView(context);
        mCount.setGravity(Gravity.END);
        addView(mCount, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                upCount();
            }
        });
        // Applies the default filter and draws the initial 0/500 label, because the watcher above
        // only fires once the text changes.
        setMaxLength(mMaxLength);
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        // setFilters replaces any earlier filter, so a second call swaps the limit rather than
        // stacking filters. Text that is already longer than a smaller new limit is not cut.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        upCount();
    }

    public void setHint(int resId) {
        mInput.setHint(resId);
    }

    public void setHintColor(int color) {
        mInput.setHintTextColor(color);
        // The counter uses the hint colour.
        mCount.setTextColor(color);
    }

    public void setInputColor(int color) {
        mInput.setTextColor(color);
    }

    public String getInputContent() {
        return mInput.getText().toString().trim();
    }

    private void upCount() {
        // Counts characters as the EditText holds them, so the count can differ from the trimmed
        // getInputContent. For example, "  ab " shows 5/500 but yields "ab".
        mCount.setText(String.format(Locale.getDefault(), "%d/%d", mInput.length(), mMaxLength));
    }
}
