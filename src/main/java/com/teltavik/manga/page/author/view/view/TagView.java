/*
 * Lays out its children left to right and starts a new row when the next child plus the horizontal
 * gap would pass the right padding edge. Measuring works out every child's position in one pass
 * and stores it in mViewLayouts, which onLayout then reads by index, so onLayout depends on
 * onMeasure having run for the current children. When the height is not fixed, the view is as tall
 * as the last child's bottom plus the bottom padding.
 */
package com.teltavik.manga.page.author.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.teltavik.manga.base.utils.DPUtil;

import java.util.List;

/**
 * 换行流式布局
 */
public class TagView extends ViewGroup {

    /**
     * The horizontal gap after each child and the vertical gap between rows, each converted from
     * dp once when the view is constructed.
     */
    private final int mInnerPaddingH = DPUtil.dip2px(getContext(), 9f);
    private final int mInnerPaddingV = DPUtil.dip2px(getContext(), 8f);

    static class ViewLayoutData {
        int left;
        int top;

        public ViewLayoutData(int left, int top) {
            this.left = left;
            this.top = top;
        }
    }

    /**
     * One entry per child, in the same order as getChildAt; measureHeight rebuilds it.
     */
    private ViewLayoutData[] mViewLayouts = new ViewLayoutData[0];

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with this view's own specs before their sizes are used to place
        // them.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        int widthValue = MeasureSpec.getSize(widthMeasureSpec);
        int heightValue = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // With no children the size is 0 x 0, and the stored positions are left as they were.
        if (count == 0) {
            setMeasuredDimension(0, 0);
        } else if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            final int height = measureHeight(widthValue);
            setMeasuredDimension(widthValue, height);
        } else {
            // child positions are still needed by onLayout
            measureHeight(widthValue);
            setMeasuredDimension(widthValue, heightValue);
        }
    }

    private int measureHeight(int widthValue) {
        int resultHeight = 0;
        mViewLayouts = new ViewLayoutData[getChildCount()];
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // For example, with width 300, left and right padding of 10, a 27 px gap and children
            // 100 px wide: the first child sits at 10 and the second at 137. The third would need
            // 264 + 100 + 27 = 391, which is more than 290, so it wraps to left 10 on the next
            // row.
            int measureWidthAndMargin = childLeft + child.getMeasuredWidth() + mInnerPaddingH;
            if (measureWidthAndMargin > widthValue - getPaddingRight()) {
                childLeft = getPaddingLeft();
                // The new row's top moves down by the wrapping child's own height plus the
                // vertical gap.
                childTop = childTop + child.getMeasuredHeight() + mInnerPaddingV;
            }
            mViewLayouts[i] = new ViewLayoutData(childLeft, childTop);
            childLeft = childLeft + child.getMeasuredWidth() + mInnerPaddingH;
            if (i == getChildCount() - 1) {
                // Only the last child sets the total height, measured from the top of its row.
                resultHeight = childTop + child.getMeasuredHeight() + getPaddingBottom();
            }
        }
        return resultHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child keeps the size it was given in onMeasure and is placed at the position
            // stored for its index.
            child.layout(mViewLayouts[i].left, mViewLayouts[i].top, mViewLayouts[i].left + child.getMeasuredWidth(),
                    mViewLayouts[i].top + child.getMeasuredHeight());
        }
    }

    public void addViews(List<View> Views) {
        // Replaces all current children. Views that are not VISIBLE are skipped, so a GONE or
        // INVISIBLE view passed in is never added.
        removeAllViews();
        for (View view : Views) {
            if (view.getVisibility() == View.VISIBLE) {
                addView(view);
            }
        }
        // Triggers a new measure, which rebuilds mViewLayouts for the new children.
        requestLayout();
    }

}
