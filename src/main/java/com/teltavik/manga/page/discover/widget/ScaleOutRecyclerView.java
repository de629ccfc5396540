/*
 * Scales each visible child of a horizontally scrolled list by its distance from a fixed center
 * line, so the item nearest that line is drawn largest and the others shrink back to normal size.
 * On the first scroll with children, the first child's size and position set the base width,
 * height, center line and scale range. Each later scroll resizes every child through its layout
 * params. A start-gravity snap helper is attached on window attach, and each snap position goes to
 * the optional item-selected listener.
 */
package com.teltavik.manga.page.discover.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

/**
 * 说明：缩小型的recyclerView
 */
public class ScaleOutRecyclerView extends RecyclerView {

    private final static String TAG = "ScaleOutRecyclerView";

    /**
     * Largest scale factor, used for the item whose center sits on the center line; 1.2 draws it
     * 20% larger than its base size.
     */
    private float mMaxScale = 1.2f;


    /**
     * Horizontal position that counts as full scale: the first child's left edge plus half of its
     * width at maximum scale.
     */
    private float mCenterLine;//中心

    /**
     * Distance from the center line at which scaling fades out to 1; it is half the base width
     * plus half the maximum-scaled width.
     */
    private float mScaleDistance;//缩放的距离

    /**
     * Base item size, taken once from the first child; zero means not measured yet.
     */
    private int mWidth;
    private int mHeight;

    private GravitySnapHelper mSnapHelper;

    public ScaleOutRecyclerView(Context context) {
        super(context);
    }

    public ScaleOutRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleOutRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Values of zero or less are ignored. The center line and scale distance are computed only
     * once, on the first measured scroll, so a change made after that point affects the scale
     * factor but not those two values.
     */
    public void setMaxScale(float maxScale) {
        if (maxScale > 0) {
            mMaxScale = maxScale;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaches any helper from an earlier attach, so reattaching the view does not leave two
        // helpers snapping it.
        if (mSnapHelper != null) {
            mSnapHelper.attachToRecyclerView(null);
        }
        mSnapHelper = new GravitySnapHelper(Gravity.START);
        mSnapHelper.attachToRecyclerView(this);
        mSnapHelper.setSnapListener((position) -> {
            // The listener is read when the snap happens, so it can be set before or after attach.
            if (mOnItemSelectedListener != null) {
                LogUtils.e(TAG, "position:" + position);
                mOnItemSelectedListener.onItemSelected(position);
            }
        });
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        // With no children there is nothing to measure or scale.
        if (getChildCount() == 0) {
            return;
        }

        // Measures once. Example with width 100 and max scale 1.2: center line = left + 60 and
        // scale distance = 50 + 60 = 110.
        if (mWidth == 0 || mHeight == 0) {
            View itemView = getChildAt(0);
            mWidth = itemView.getWidth();
            mHeight = itemView.getHeight();

            mCenterLine = itemView.getLeft() + mWidth * mMaxScale * 1.0f / 2;
            mScaleDistance = mWidth * 1.0f / 2 + mWidth * mMaxScale * 1.0f / 2;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View itemView = getChildAt(i);
            // The cast works because RecyclerView item layout params extend MarginLayoutParams.
            MarginLayoutParams layoutParams = (MarginLayoutParams) itemView.getLayoutParams();
            //设置宽高
            float itemCenterLine = itemView.getLeft() + itemView.getWidth() * 1.0f / 2;
            float currentDistance = Math.abs(itemCenterLine - mCenterLine);

            float scale = 1f;
            // Linear falloff. With max 1.2, distance 55 and range 110: scale = 0.2 × (1 − 0.5) + 1
            // = 1.1, so a 100×200 base becomes 110×220.
            if (currentDistance < mScaleDistance) {
                scale = (mMaxScale - 1) * (1 - (currentDistance / mScaleDistance)) + 1;
            }
            layoutParams.width = (int) (mWidth * scale);
            layoutParams.height = (int) (mHeight * scale);


            // Pushes smaller items down by their lost height so that every bottom edge lines up at
            // the max-scaled height. In the example, 240 − 220 = 20.
            layoutParams.topMargin = (int) (mHeight * mMaxScale - layoutParams.height);

            itemView.setLayoutParams(layoutParams);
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
