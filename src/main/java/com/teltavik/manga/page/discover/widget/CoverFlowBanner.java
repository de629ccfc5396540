/*
 * A cover-flow carousel that scrolls forward by itself and loops over adapter items whose first
 * and last entries are copies, while keeping an optional indicator in step. A runnable re-posts
 * itself every 2000 ms and advances one item unless a touch is in progress. The selection listener
 * jumps from an edge copy to its real counterpart and reports the real index, position minus 1, to
 * the indicator. setIndicator reads the adapter's item count, so an adapter must be set before it
 * is called.
 */
package com.teltavik.manga.page.discover.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CoverFlowBanner extends RecyclerCoverFlow {
    private BannerIndicator mIndicator;
    private boolean isInTouch;

    public CoverFlowBanner(Context context) {
        this(context, null);
    }

    public CoverFlowBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverFlowBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // Posting here can come before attach, so onAttachedToWindow removes this runnable and
        // posts it again.
        postDelayed(mRunnable, 2000);
        // The first and last items are copies used for looping; jump to the real counterpart
        setOnItemSelectedListener(position -> {
            Adapter<? extends ViewHolder> adapter = getAdapter();
            // With fewer than 3 items there is no real item between the two edge copies, so no
            // wrap or indicator update happens.
            if (adapter == null || adapter.getItemCount() < 3) {
                return;
            }
            // Example: with 5 items (copies at 0 and 4, real items 1 to 3), selecting 0 jumps to 3
            // and selecting 4 jumps to 1.
            if (position == 0) {
                scrollToPosition(adapter.getItemCount() - 2);
            } else if (position == adapter.getItemCount() - 1) {
                scrollToPosition(1);
            } else {
                if (mIndicator != null) {
                    mIndicator.setCurrentPosition(position - 1);
                }
            }
        });
    }

    public void setIndicator(BannerIndicator indicator) {
        if (null != indicator) {
            mIndicator = indicator;
            // The cell count leaves out the two edge copies.
            indicator.setCellCount(getAdapter().getItemCount() - 2);
            indicator.setCurrentPosition(getSelectedPos() - 1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only DOWN and UP change the flag that pauses the auto-advance.
                isInTouch = true;
                break;
            case MotionEvent.ACTION_UP:
                isInTouch = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first leaves at most one pending copy of the runnable.
        removeCallbacks(mRunnable);
        postDelayed(mRunnable, 2000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mRunnable);
    }

    // Auto-advances the banner every 2 seconds unless the user is touching it
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            removeCallbacks(mRunnable);
            if (!isInTouch && getAdapter() != null) {
                int currentPosition = getSelectedPos();
                // Advancing stops at the last index, and selecting that index lets the listener
                // wrap back to 1.
                if (currentPosition < getAdapter().getItemCount() - 1) {
                    smoothScrollToPosition(currentPosition + 1);
                }
            }
            postDelayed(mRunnable, 2000);
        }
    };

}
