/*
 * Outer vertical list that hands touches and flings to a child list once it reaches its own
 * bottom. setChildRecyclerViewHelper supplies the current child, onInterceptTouchEvent stops
 * claiming moves the child should take, and fling records the outer velocity. onScrolled then
 * enables the child's scrolling only at the bottom and passes on half of that velocity. Without a
 * helper the view behaves as a plain RecyclerView.
 */
package com.teltavik.manga.page.library.widget.nestrecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.manga.page.library.widget.nestrecycler.manager.NestedBaseManager;

/**
 * 外层列表：自身滚到底之前由自己滚动，到底后把滑动和剩余的惯性交给底部的子列表
 */
public class NestedRecyclerView extends RecyclerView {
    private ChildRecyclerViewHelper mChildHelper;
    private float mLastY;
    /**
     * Vertical velocity of the last outer fling; it is cleared on each new touch-down and once it
     * has been passed to the child.
     */
    private int mFlingVelocityY;

    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChildRecyclerViewHelper(ChildRecyclerViewHelper helper) {
        mChildHelper = helper;
    }

    private RecyclerView getChild() {
        return mChildHelper == null ? null : mChildHelper.getCurRecyclerView();
    }

    private boolean isAtBottom() {
        return !canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean intercept = super.onInterceptTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = e.getY();
            mFlingVelocityY = 0;
            return intercept;
        }
        RecyclerView child = getChild();
        // Moves are redirected only while a child exists and the outer list is at its bottom;
        // every other event keeps the default intercept result.
        if (child != null && isAtBottom() && e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = mLastY - e.getY();
            mLastY = e.getY();
            // 到底后：上滑交给子列表，子列表没回到顶部时下滑也交给子列表
            if (dy > 0 || child.canScrollVertically(-1)) {
                return false;
            }
        }
        return intercept;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        mFlingVelocityY = velocityY;
        return super.fling(velocityX, velocityY);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        RecyclerView child = getChild();
        if (child == null) {
            return;
        }
        boolean atBottom = isAtBottom();
        if (child.getLayoutManager() instanceof NestedBaseManager) {
            ((NestedBaseManager) child.getLayoutManager()).setCanScroll(atBottom);
        }
        // Half the outer velocity carries on in the child, so a 4000 px/s fling that reaches the
        // bottom makes the child fling at 2000. Clearing the field stops the velocity from being
        // passed on a second time by later scroll callbacks.
        if (atBottom && mFlingVelocityY > 0) {
            child.fling(0, mFlingVelocityY / 2);
            mFlingVelocityY = 0;
        }
    }

    public interface ChildRecyclerViewHelper {
        RecyclerView getCurRecyclerView();
    }
}
