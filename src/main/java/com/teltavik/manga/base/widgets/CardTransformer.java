/*
 * Scales ViewPager pages by their distance from the centre and shifts them slightly toward it.
 */
package com.teltavik.manga.base.widgets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 1.2f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        //设置缩放效果
        if (position <= 1) {
            // Scale runs from 1.2 at position 0 down to 1 at position ±1, for example 1.1 at 0.5.
            // The shift is twice the scale in pixels, so -2.2 at position 0.5.
            float scale = (1-Math.abs(position)) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
            page.setScaleX(scale);
            if (position > 0) {
                //后移 动画
                page.setTranslationX(-scale*2);
            } else if (position < 0) {
                //前移 动画
                page.setTranslationX(scale*2);
            }
            page.setScaleY(scale);
        } else {
            // Pages beyond the right neighbour are reset to normal size.
            page.setScaleX(1);
            page.setScaleY(1);
        }
    }
}
