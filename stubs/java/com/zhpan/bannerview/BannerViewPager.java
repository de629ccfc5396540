// Stand-in for zhpan BannerViewPager (3.1.x API): a ViewPager2 banner that loops, auto-pages while its lifecycle is resumed, and reports page clicks.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.DrawableIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends FrameLayout {
    /**
     * Fixed at 3000 ms, BannerViewPager's default interval, with no setter to change it.
     */
    private static final long INTERVAL = 3000;

    private final ViewPager2 mViewPager;
    private final CompositePageTransformer mPageTransformer = new CompositePageTransformer();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            int next = mViewPager.getCurrentItem() + 1;
            if (next < mAdapter.getItemCount()) {
                mViewPager.setCurrentItem(next);
            } else {
                mViewPager.setCurrentItem(getStartPosition(), false);
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };
    private BaseBannerAdapter<T, VH> mAdapter;
    private DrawableIndicator mIndicatorView;
    private OnPageClickListener mOnPageClickListener;
    private boolean mLooping;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        mViewPager.setPageTransformer(mPageTransformer);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicatorView != null && mAdapter != null) {
                    mIndicatorView.onPageSelected(mAdapter.getRealPosition(position));
                }
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                startLoop();
            } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                stopLoop();
            }
        });
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorView(DrawableIndicator indicatorView) {
        mIndicatorView = indicatorView;
        return this;
    }

    public BannerViewPager<T, VH> addPageTransformer(ViewPager2.PageTransformer transformer) {
        mPageTransformer.addTransformer(transformer);
        return this;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        mOnPageClickListener = onPageClickListener;
        return this;
    }

    public void create() {
        create(new ArrayList<>());
    }

    public void create(List<T> data) {
        mAdapter.mPageClickListener = mOnPageClickListener;
        if (mViewPager.getAdapter() != mAdapter) mViewPager.setAdapter(mAdapter);
        refreshData(data);
    }

    public void refreshData(List<T> list) {
        stopLoop();
        mAdapter.mList.clear();
        if (list != null) mAdapter.mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        int size = mAdapter.mList.size();
        if (mIndicatorView != null) mIndicatorView.setPageSize(size);
        if (size > 1) mViewPager.setCurrentItem(getStartPosition(), false);
        if (mIndicatorView != null) mIndicatorView.onPageSelected(0);
        startLoop();
    }

    private int getStartPosition() {
        int size = mAdapter.mList.size();
        return BaseBannerAdapter.MAX_VALUE / 2 - (BaseBannerAdapter.MAX_VALUE / 2) % size;
    }

    public List<T> getData() {
        return mAdapter.mList;
    }

    public void startLoop() {
        if (!mLooping && mAdapter != null && mAdapter.mList.size() > 1) {
            mLooping = true;
            mHandler.postDelayed(mLoopRunnable, INTERVAL);
        }
    }

    public void stopLoop() {
        mLooping = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    public interface OnPageClickListener {
        void onPageClick(android.view.View clickedView, int position);
    }
}
