/*
 * Nested scroll view whose background follows the active skin. Every constructor funnels into the
 * three-argument one, which builds the background helper and loads the background from the layout
 * attributes. applySkin then asks the helper to re-resolve that background.
 */
package com.teltavik.manga.base.commonlist.skinviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatNestedScrollView  extends NestedScrollView implements SkinCompatSupportable {
    private final SkinCompatBackgroundHelper mBackgroundHelper;
    public SkinCompatNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public SkinCompatNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundHelper = new SkinCompatBackgroundHelper(this);
        // defStyleAttr is passed on, so a style given to the constructor can also supply the
        // background.
        mBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applySkin();
        }
    }
}
