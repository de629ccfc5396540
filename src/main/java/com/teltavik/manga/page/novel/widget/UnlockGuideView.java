/*
 * A full-size overlay that shows the chapter unlock guide from its layout, centred on a
 * translucent background. show makes it visible, clears the guide-tips flag in BookConfig and
 * hides it again after 6 seconds unless a tap hides it first.
 */
package com.teltavik.manga.page.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.teltavik.manga.R;
import com.teltavik.manga.page.novel.config.BookConfig;

public class UnlockGuideView extends LinearLayout {

    /**
     * Kept in a field so the same instance can be removed from the message queue by
     * removeCallbacks.
     */
    private Runnable mAction = () -> setVisibility(GONE);

    public UnlockGuideView(Context context) {
        super(context);
        initView(context);
    }

    public UnlockGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UnlockGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_unlock_guide_view, this);
        setBackgroundColor(getResources().getColor(R.color.transparent_70));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void show() {
        setVisibility(VISIBLE);
        // 6000 ms; the delayed hide is cancelled by a tap or when the view leaves the window.
        postDelayed(mAction, 6000);
        BookConfig.get().setChapterUnlockGuideTips(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            removeCallbacks(mAction);
            setVisibility(GONE);
        }
        // Returning true consumes every event, so touches never reach the views behind the
        // overlay; only the lift hides it.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pending hide from running on a view no longer attached.
        removeCallbacks(mAction);
    }
}
