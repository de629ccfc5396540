/*
 * Linear layout whose divider drawable follows the active skin. init reads the android:divider
 * resource id from the layout attributes and resolves it through the skin resources. applySkin
 * resolves the same id again after a skin change.
 */
package com.teltavik.manga.base.commonlist.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.teltavik.manga.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatLinearLayout;

public class SupportNightDividerLinearLayout extends SkinCompatLinearLayout {
    private int dividerRes;

    public SupportNightDividerLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public SupportNightDividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SupportNightDividerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes dividerRes stays 0, so applySkin then runs only the superclass work.
        if (attrs == null) return;

        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.divider});
        if (ta == null) return;

        // If the layout sets no divider, the common horizontal divider id is used and stored
        // instead.
        dividerRes = ta.getResourceId(0, R.drawable.common_horizontal_divider);
        setDividerDrawable(SkinCompatResources.getDrawable(context, dividerRes));
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (dividerRes != 0) {
            setDividerDrawable(SkinCompatResources.getDrawable(getContext(), dividerRes));
        }
    }
}
