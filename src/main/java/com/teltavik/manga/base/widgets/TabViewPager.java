/*
 * ViewPager that ignores touch, so pages change only through code, and switches pages without the
 * scroll animation.
 */
package com.teltavik.manga.base.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 首页 Tab 容器: 不可滑动, 切换无动画
 */
public class TabViewPager extends ViewPager {

    public TabViewPager(Context context) {
        super(context);
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because the pager never intercepts or handles touch, swipes cannot move it, while its
        // children still get their events.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument call always jumps without animating; setCurrentItem(int, boolean) is
        // not overridden.
        super.setCurrentItem(item, false);
    }
}
