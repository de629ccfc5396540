/*
 * Text view that starts collapsed to three lines and switches between unlimited lines and three
 * lines on each click.
 */
package com.teltavik.manga.base.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的文本: 默认显示 3 行, 点击展开/收起
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            mExpanded = !mExpanded;
            setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }

    /**
     * 内容变化后恢复为收起状态并重新布局
     */
    public void setTextInvalidate() {
        // After replacing the text, this returns the view to three lines; a later click expands it
        // again.
        mExpanded = false;
        setMaxLines(COLLAPSED_LINES);
        requestLayout();
        invalidate();
    }
}
