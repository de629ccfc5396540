/*
 * Extends the app bar's behaviour so that a fling still running on the bar is stopped as soon as
 * nested content starts scrolling. It creates its own OverScroller and, through reflection, stores
 * it in the private mScroller field two classes above the runtime class. This lets it see and
 * abort the parent's fling animation.
 */
package com.teltavik.manga.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {

    private OverScroller mScroller;

    public CustomBehavior() {
        super();
    }
    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor installs the scroller; with the no-argument constructor mScroller
        // stays null and nothing is aborted.
        getParentScroller(context);
    }

    private void getParentScroller(Context context) {
        if (mScroller != null) {
            return;
        }
        mScroller = new OverScroller(context);
        // Any failure in this lookup is ignored, leaving mScroller set but not shared with the
        // parent behaviour.
        try {
            // Replace the parent behavior's private scroller so its fling can be aborted here
            Field field = this.getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  AppBarLayout child,
                                  View target,
                                  int dx,
                                  int dy,
                                  int[] consumed,
                                  int type) {
        // computeScrollOffset returns true while an animation is still running. Aborting it before
        // the parent handles the scroll stops the old fling from moving the bar further.
        if(mScroller != null && mScroller.computeScrollOffset()) {
            mScroller.abortAnimation();
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        // Passes every touch straight to the parent behaviour.
        return super.onTouchEvent(parent, child, ev);
    }
}
