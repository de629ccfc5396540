/*
 * Tab bar that splits its width equally among TextViews built from CustomTabEntity titles in one
 * horizontal LinearLayout, with a rounded indicator under the selected tab. The selected index is
 * the shared state. updateTabStyles marks and recolors the tabs from it, and dispatchDraw places
 * the indicator on that tab's bounds before the children draw on top. Tapping another tab selects
 * it and calls onTabSelect; tapping the current tab calls onTabReselect.
 */
package com.teltavik.manga.page.novel.widget.commontab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;

/**
 * 等分的标签栏，选中的标签下面画一个圆角块指示器
 */
public class CommonTabLayout extends FrameLayout {
    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();
    private final float mIndicatorCorner = ConvertUtils.dp2px(4);
    private final int mIndicatorInset = ConvertUtils.dp2px(3);
    /**
     * Not range-checked. An index with no tab leaves every tab unselected, and no indicator is
     * drawn.
     */
    private int mCurrentTab;
    private int mTextSelectColor = Color.BLACK;
    private int mTextUnselectColor = Color.GRAY;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabsContainer = new LinearLayout(context);
        // The LinearLayout is the only direct child, so a tab's child index in it equals its
        // position.
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(Color.WHITE);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        // Rebuilds every tab but keeps mCurrentTab, so after a shorter list the index may point
        // past the end.
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            TextView tabView = new TextView(getContext());
            tabView.setGravity(Gravity.CENTER);
            tabView.setText(mTabEntitys.get(i).getTabTitle());
            // Copied into a final local so each click lambda keeps its own index.
            final int position = i;
            tabView.setOnClickListener(v -> {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share. For example, three tabs in 300
            // px get 100 px each.
            mTabsContainer.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        updateTabStyles();
    }

    /**
     * Does not notify the listener; only user taps do.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        mTextSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        mTextUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tabView = (TextView) mTabsContainer.getChildAt(i);
            tabView.setSelected(i == mCurrentTab);
            tabView.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        // Invalidates so dispatchDraw moves the indicator to the newly selected tab.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        // Skipped before layout, while the tab still has zero width.
        if (tab != null && tab.getWidth() > 0) {
            // Inset 3dp on every side. At density 1, a tab spanning 0..100 px gets an indicator
            // from 3 to 97.
            mIndicatorRect.set(tab.getLeft() + mIndicatorInset, tab.getTop() + mIndicatorInset,
                    tab.getRight() - mIndicatorInset, tab.getBottom() - mIndicatorInset);
            // Drawn before super.dispatchDraw so the tab text paints over the indicator.
            canvas.drawRoundRect(mIndicatorRect, mIndicatorCorner, mIndicatorCorner, mIndicatorPaint);
        }
        super.dispatchDraw(canvas);
    }
}
