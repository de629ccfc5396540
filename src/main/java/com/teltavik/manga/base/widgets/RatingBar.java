/*
 * Draws five stars side by side. Each star is painted empty first, then filled from the left in
 * proportion to the rating, so 3.5 shows three full stars and half of the fourth. Star size
 * follows the view height, and setStar clamps input to 0..5.
 */
package com.teltavik.manga.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 五星评分 (0..5, 支持小数)
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final int mSpacing = ConvertUtils.dp2px(2);
    private float mStar;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEmptyPaint.setColor(Color.parseColor("#E5E5E5"));
        mFillPaint.setColor(Color.parseColor("#FFB400"));
    }

    public void setStar(float star) {
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = ConvertUtils.dp2px(14);
        int height = resolveSize(size, heightMeasureSpec);
        // Height defaults to 14 dp. Width fits five square stars plus four gaps, e.g. 14 px stars
        // with 2 px gaps need 78 px.
        int width = resolveSize(height * STAR_COUNT + mSpacing * (STAR_COUNT - 1), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * (size + mSpacing);
            buildStar(left, size);
            canvas.drawPath(mStarPath, mEmptyPaint);
            // Portion of star i to fill: rating 3.5 gives 1 for i = 0..2, 0.5 for i = 3 and 0 for
            // i = 4.
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left fraction of the star's square draws a partial fill with the
                // same path.
                canvas.clipRect(left, 0, left + size * fill, size);
                canvas.drawPath(mStarPath, mFillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float size) {
        mStarPath.reset();
        float cx = left + size / 2;
        float cy = size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        // Ten vertices 36° apart alternate between the outer radius and 0.4 of it. Starting at
        // -90° puts the first point straight up, because canvas y grows downward.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
