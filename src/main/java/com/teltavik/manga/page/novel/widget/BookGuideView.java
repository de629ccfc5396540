/*
 * Semi-transparent overlay that teaches page turning. show records the page mode: mode 2 hides the
 * previous/next hints and any other mode shows them. The first finger lift anywhere on the overlay
 * hides it and clears a guide-tip flag in BookConfig. The recorded mode decides which flag is
 * cleared.
 */
package com.teltavik.manga.page.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavik.manga.R;
import com.teltavik.manga.page.novel.config.BookConfig;

public class BookGuideView extends ConstraintLayout {

    private View ivPrev;
    private View tvPrev;
    private View ivLinePrev;
    private View ivNext;
    private View tvNext;
    private View ivLineNext;

    /**
     * Written by show and read by onTouchEvent. It is 0 until show runs, so a touch before that
     * clears the horizontal flag.
     */
    private int mPageMode;

    public BookGuideView(Context context) {
        super(context);
        initView(context);
    }

    public BookGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_book_guide_view, this);
        setBackgroundColor(getResources().getColor(R.color.transparent_70));
        ivPrev = findViewById(R.id.iv_prev);
        tvPrev = findViewById(R.id.tv_prev);
        ivLinePrev = findViewById(R.id.iv_line_prev);
        ivNext = findViewById(R.id.iv_next);
        tvNext = findViewById(R.id.tv_next);
        ivLineNext = findViewById(R.id.iv_line_next);
    }

    public void setTopPadding(int top){
        // Replaces all padding: left, right and bottom become 0 and only the top inset remains.
        setPadding(0, top, 0, 0);
    }

    public void show(int pageMode) {
        mPageMode = pageMode;
        setVisibility(VISIBLE);
        // page mode 2 uses the vertical guide
        if (2 == pageMode) {
            ivPrev.setVisibility(GONE);
            tvPrev.setVisibility(GONE);
            ivLinePrev.setVisibility(GONE);
            ivNext.setVisibility(GONE);
            tvNext.setVisibility(GONE);
            ivLineNext.setVisibility(GONE);
        } else {
            ivPrev.setVisibility(VISIBLE);
            tvPrev.setVisibility(VISIBLE);
            ivLinePrev.setVisibility(VISIBLE);
            ivNext.setVisibility(VISIBLE);
            tvNext.setVisibility(VISIBLE);
            ivLineNext.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move events do nothing but are consumed; only ACTION_UP dismisses. Returning
        // true keeps every touch from reaching views under the overlay.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            setVisibility(GONE);
            if (2 == mPageMode) {
                BookConfig.get().setVBookGuideTips(false);
            } else {
                BookConfig.get().setHBookGuideTips(false);
            }
        }
        return true;
    }
}
