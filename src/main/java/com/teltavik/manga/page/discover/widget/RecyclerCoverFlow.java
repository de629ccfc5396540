/*
 * Horizontal cover-flow list: the constructor sets up a horizontal LinearLayoutManager and
 * attaches a LinearSnapHelper, and onScrolled shrinks each visible child by its distance from the
 * list's centre. When scrolling stops, onScrollStateChanged uses both the layout manager and the
 * snap helper to find the snapped child, then stores its adapter position and passes it to the
 * listener.
 */
package com.teltavik.manga.page.discover.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 画廊效果的横向列表：居中的条目最大，两侧条目缩小
 */
public class RecyclerCoverFlow extends RecyclerView {
    /**
     * Smallest scale, reached by a child whose centre is one or more child widths away from the
     * list centre.
     */
    private static final float MIN_SCALE = 0.8f;

    private final LinearLayoutManager mLayoutManager;
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private OnSelected mSelectedListener;
    private int mSelectedPos;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
        mSnapHelper.attachToRecyclerView(this);
    }

    public void setOnItemSelectedListener(OnSelected listener) {
        mSelectedListener = listener;
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - center);
            // Scale falls linearly from 1 at the centre to MIN_SCALE one child width away; for
            // example, width 200 and distance 100 give 1 - 0.2 * 0.5 = 0.9, and Math.max(1, ...)
            // keeps the divisor non-zero before a child is measured.
            float scale = 1f - (1f - MIN_SCALE) * Math.min(1f, distance / Math.max(1, child.getWidth()));
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            // Only the idle state updates the selection, so mSelectedPos keeps its last value (0
            // before any snap) while the list is dragged or flung.
            View snapView = mSnapHelper.findSnapView(mLayoutManager);
            if (snapView != null) {
                mSelectedPos = getChildAdapterPosition(snapView);
                if (mSelectedListener != null) {
                    mSelectedListener.onItemSelected(mSelectedPos);
                }
            }
        }
    }

    public interface OnSelected {
        void onItemSelected(int position);
    }
}
