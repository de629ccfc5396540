/*
 * Reports the adapter position a RecyclerView settles on after a scroll. findSnapView, which the
 * snapping logic calls, caches the chosen child's position. When the scroll listener sees the list
 * go idle after moving, that position goes to the SnapListener, or the snap view is looked up
 * again if none was cached. A SnapListener must be set before scrolling starts.
 */
package com.teltavik.manga.page.novel.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BookPagerSnapHelper extends LinearSnapHelper {

    private boolean isScrolling = false;
    private RecyclerView mRecyclerView;
    private int mNextSnapPosition;
    private SnapListener mSnapListener;

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            BookPagerSnapHelper.this.onScrollStateChanged(newState);
        }


    };


    /**
     * Moves the scroll listener from the old list to the new one. mRecyclerView is set before
     * super because the base attach can call findSnapView, which reads that field.
     */
    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(mScrollListener);
            mRecyclerView = recyclerView;
        }else {
            mRecyclerView = null;
        }
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {

        View snapView = super.findSnapView(layoutManager);
        if (snapView != null) {
            mNextSnapPosition = mRecyclerView.getChildAdapterPosition(snapView);
        }else {
            mNextSnapPosition = RecyclerView.NO_POSITION;
        }
        return snapView;
    }


    private void onScrollStateChanged(int state)
    {
        // Example: DRAGGING, then SETTLING, then IDLE fires exactly one onSnap, because only the
        // first IDLE after a non-idle state still sees isScrolling as true.
        if (state == RecyclerView.SCROLL_STATE_IDLE && mScrollListener != null && isScrolling) {
            if (mNextSnapPosition != RecyclerView.NO_POSITION)
            {
                mSnapListener.onSnap(mNextSnapPosition);
            }
            else
            {
                dispatchSnapChangeWhenPositionIsUnknown();
            }
        }
        isScrolling = (state != RecyclerView.SCROLL_STATE_IDLE);

    }

    /**
     * Calling findSnapView again also refreshes mNextSnapPosition. Nothing is reported when there
     * is no layout manager, no snap view, or the view has no adapter position.
     */
    private void dispatchSnapChangeWhenPositionIsUnknown() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();

        if (layoutManager == null)
            return;

        View snapView = findSnapView(layoutManager);
        if (snapView == null)
            return;

        int position = mRecyclerView.getChildAdapterPosition(snapView);
        if (position != RecyclerView.NO_POSITION) {
            mSnapListener.onSnap(position);
        }

    }

    public void setSnapListener(SnapListener snapListener)
    {
        mSnapListener = snapListener;
    }

    public interface SnapListener
    {
        void onSnap(int targetPosition);
    }

}
