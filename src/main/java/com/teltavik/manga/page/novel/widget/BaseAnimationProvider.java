/*
 * Shared state for page-turn animations: page size, where the drag began, where the finger is now,
 * the turn direction and a cancel flag. Callers feed points and direction. A subclass then draws
 * each frame in drawMove and reports the distance left to travel in startAnimation.
 */
package com.teltavik.manga.page.novel.widget;

import android.graphics.Canvas;
import android.view.View;

/**
 * 翻页动画基类：保存方向、起始点和触摸点
 */
public abstract class BaseAnimationProvider {

    public enum Direction {
        none, next, pre
    }

    protected int mWidth;
    protected int mHeight;
    protected float mStartX, mStartY;
    protected float mTouchX, mTouchY;
    /**
     * Starts as none, and SimulationAnimation draws nothing while it stays none.
     */
    protected Direction mDirection = Direction.none;
    protected boolean isCancel;

    public BaseAnimationProvider(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setStartPoint(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    public void setTouchPoint(float x, float y) {
        mTouchX = x;
        mTouchY = y;
    }

    public Direction getDirection() {
        return mDirection;
    }

    public void setDirection(Direction direction) {
        mDirection = direction;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public abstract void drawMove(Canvas canvas, View curPage, View nextPage);

    /**
     * @return 触摸点到动画终点的距离 {dx, dy}
     */
    public abstract int[] startAnimation();
}
