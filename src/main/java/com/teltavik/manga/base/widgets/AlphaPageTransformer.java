package com.teltavik.manga.base.widgets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Fades pages by distance from the centre. Alpha runs from 1 at the centre to mMinAlpha one page
 * away or further.
 */
public class AlphaPageTransformer implements ViewPager2.PageTransformer {

    private static final float DEFAULT_MIN_ALPHA = 0.5f;

    private float mMinAlpha = DEFAULT_MIN_ALPHA;

    private int mPadding;

    public AlphaPageTransformer() {
        // Only this constructor sets the padding. With a custom minAlpha it stays 0.
        mPadding = ConvertUtils.dp2px(10);
    }

    public AlphaPageTransformer(float minAlpha) {
        mMinAlpha = minAlpha;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setScaleX(0.999f);
        // here is the place you can do the slide page animation like ViewPager
        int pageWidth = page.getWidth();
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(mMinAlpha);
        } else if (position <= 1) { // [-1,1]
            // Fade the page according to its distance from the center
            if (position < 0) {
                // With mMinAlpha 0.5, position -0.5 gives 0.5 + 0.5 * 0.5 = 0.75.
                float scaleFactor = mMinAlpha + (1 - mMinAlpha) * (1 + position);
                page.setAlpha(scaleFactor);
            } else {
                float scaleFactor = mMinAlpha + (1 - mMinAlpha) * (1 - position);
                page.setAlpha(scaleFactor);
            }


        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(mMinAlpha);
        }
    }

}
