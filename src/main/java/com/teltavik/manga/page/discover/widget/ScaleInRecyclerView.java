/*
 * Horizontal list whose item at the start edge is full size: on first attach it attaches a
 * GravitySnapHelper with START gravity, whose snap callback forwards the position to the listener,
 * and onScrolled shrinks each child by how far its left edge lies from the start line. The
 * callback reads the listener field each time it fires, so the listener may be set before or after
 * attaching.
 */
package com.teltavik.manga.page.discover.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

/**
 * 说明：放大型的recyclerView，停靠在起始位置的条目最大，其余条目缩小
 */
public class ScaleInRecyclerView extends RecyclerView {

    private static final float MIN_SCALE = 0.85f;

    private GravitySnapHelper mSnapHelper;

    public ScaleInRecyclerView(Context context) {
        super(context);
    }

    public ScaleInRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleInRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check stops a second snap helper from being created when the view is detached
        // and attached again.
        if (mSnapHelper == null) {
            mSnapHelper = new GravitySnapHelper(Gravity.START);
            mSnapHelper.attachToRecyclerView(this);
            mSnapHelper.setSnapListener(position -> {
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(position);
                }
            });
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (getChildCount() == 0) {
            return;
        }
        // The start line is the padding plus the first child's start margin; for example, padding
        // 16 and margin 8 give 24, so a 200-wide child whose left edge is at 124 scales to 1 -
        // 0.15 * 0.5 = 0.925.
        float startLine = getPaddingStart() + ((MarginLayoutParams) getChildAt(0).getLayoutParams()).getMarginStart();
        for (int i = 0; i < getChildCount(); i++) {
            View itemView = getChildAt(i);
            float distance = Math.abs(itemView.getLeft() - startLine);
            float scale = 1f - (1f - MIN_SCALE) * Math.min(1f, distance / Math.max(1, itemView.getWidth()));
            itemView.setPivotX(itemView.getWidth() / 2f);
            // The pivot sits at the bottom centre, so shrinking items stay aligned to the bottom
            // edge.
            itemView.setPivotY(itemView.getHeight());
            itemView.setScaleX(scale);
            itemView.setScaleY(scale);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private OnItemSelectedListener mOnItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }
}
