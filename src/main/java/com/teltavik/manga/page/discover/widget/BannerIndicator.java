/*
 * Draws a row of dot indicators for a banner. setCellCount changes the number of dots and asks for
 * a new layout, since the width depends on it; setCurrentPosition only redraws. The current dot is
 * white and the rest are translucent white, and a position outside the range leaves every dot
 * translucent.
 */
package com.teltavik.manga.page.discover.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 轮播图的圆点指示器
 */
public class BannerIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRadius = ConvertUtils.dp2px(3);
    private final int mGap = ConvertUtils.dp2px(6);
    private int mCellCount;
    private int mCurrentPosition;

    public BannerIndicator(Context context) {
        super(context);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCellCount(int cellCount) {
        mCellCount = cellCount;
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits every dot plus the gaps between neighbours. For example, 5 dots with a
        // 3dp radius and a 6dp gap give 5×6 + 4×6 = 54dp plus padding, and zero dots give only
        // padding.
        int width = mCellCount * 2 * mRadius + Math.max(0, mCellCount - 1) * mGap + getPaddingLeft() + getPaddingRight();
        int height = 2 * mRadius + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots are centred vertically in the actual height, which may be larger than the measured
        // height.
        float cy = getHeight() / 2f;
        for (int i = 0; i < mCellCount; i++) {
            mPaint.setColor(i == mCurrentPosition ? Color.WHITE : Color.argb(100, 255, 255, 255));
            // Dot i is centred at the left padding plus the radius plus i steps of one diameter
            // and one gap, matching the measured width.
            canvas.drawCircle(getPaddingLeft() + mRadius + i * (2 * mRadius + mGap), cy, mRadius, mPaint);
        }
    }
}
