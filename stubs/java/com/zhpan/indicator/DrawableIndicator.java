// Stand-in for zhpan's DrawableIndicator: a row of dots drawn with a normal and a checked drawable.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class DrawableIndicator extends View {
    private Drawable mNormalDrawable;
    private Drawable mCheckedDrawable;
    private int mIndicatorGap;
    private int mPageSize;
    private int mCurrentPosition;

    public DrawableIndicator(Context context) {
        this(context, null);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableIndicator setIndicatorDrawable(int normalDrawable, int checkedDrawable) {
        mNormalDrawable = ContextCompat.getDrawable(getContext(), normalDrawable);
        mCheckedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawable);
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorGap(int indicatorGap) {
        mIndicatorGap = indicatorGap;
        requestLayout();
        return this;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
        requestLayout();
    }

    public void onPageSelected(int position) {
        mCurrentPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mNormalDrawable != null && mPageSize > 1) {
            width = mCheckedDrawable.getIntrinsicWidth() + (mPageSize - 1) * mNormalDrawable.getIntrinsicWidth() + (mPageSize - 1) * mIndicatorGap;
            height = Math.max(mNormalDrawable.getIntrinsicHeight(), mCheckedDrawable.getIntrinsicHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNormalDrawable == null || mPageSize <= 1) return;
        int left = 0;
        for (int i = 0; i < mPageSize; i++) {
            Drawable drawable = i == mCurrentPosition ? mCheckedDrawable : mNormalDrawable;
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            int top = (getHeight() - height) / 2;
            drawable.setBounds(left, top, left + width, top + height);
            drawable.draw(canvas);
            left += width + mIndicatorGap;
        }
    }
}
