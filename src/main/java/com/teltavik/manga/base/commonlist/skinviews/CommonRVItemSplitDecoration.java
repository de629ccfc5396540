/*
 * Paints a divider strip of normalDividerHeight pixels in the gap between consecutive RecyclerView
 * rows. getItemOffsets reserves that height under every item. onDraw fills the reserved gap above
 * each visible child except the first, spanning from mLeftOffet to the parent's width minus its
 * right padding and mRightOffset. One constructor takes the color and height directly; another
 * reads both from resources and keeps the given offsets, which SkinCompatRecycleView reads back
 * when it rebuilds the decoration.
 */
package com.teltavik.manga.base.commonlist.skinviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;

public class CommonRVItemSplitDecoration extends RecyclerView.ItemDecoration {

    /**
     * Truncated from the float height passed in, so 1.5 becomes 1 pixel.
     */
    private int normalDividerHeight;

    public Paint normalDividerPaint;

    public Context context;

    float mLeftOffet;

    float mRightOffset;

    public float getmLeftOffet() {
        return mLeftOffet;
    }

    public float getmRightOffset() {
        return mRightOffset;
    }

    public CommonRVItemSplitDecoration(Context context) {
        // The literal zeros select the float offset constructor, so the strip spans the full width
        // minus the right padding.
        this(context, 0, 0);
    }

    public CommonRVItemSplitDecoration(Context context, float dvHeight, int dvColor, boolean isSeriesList) {
        this.context = context;
        //分割线画笔
        normalDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        normalDividerPaint.setColor(dvColor);
        normalDividerHeight = (int) dvHeight;
        mLeftOffet = 0;
        mRightOffset = 0;
    }

    public CommonRVItemSplitDecoration(Context context, float leftOffet, float rightOffset) {
        this.context = context;
        //分割线画笔
        normalDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        normalDividerPaint.setColor(ContextCompat.getColor(Utils.getApp(), R.color.common_split));
        // The height comes from this context's dimension resource, while the color is resolved
        // through the application context.
        normalDividerHeight = (int) context.getResources().getDimension(R.dimen.normal_split);
        this.mLeftOffet = leftOffet;
        this.mRightOffset = rightOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = normalDividerHeight;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager subclass, so grids also take this branch,
            // which zeroes left, top and right.
            outRect.set(0, 0, 0, normalDividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        View child;
        int top;
        for (int childIndex = 0; childIndex < parent.getChildCount(); childIndex++) {
            child = parent.getChildAt(childIndex);
            top = child.getTop();
            // The first visible child gets no strip; with a height of 2 and a child top of 100,
            // the strip covers y 98 to 100.
            if (childIndex != 0) {
                c.drawRect(mLeftOffet, child.getTop() - normalDividerHeight, right - mRightOffset, top, normalDividerPaint);
            }
        }
    }

}
