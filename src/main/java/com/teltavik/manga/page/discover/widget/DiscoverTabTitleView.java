/*
 * A tab title for a pager indicator that switches its colour, size and font when its tab is
 * selected or deselected. Selected tabs use the tab_text_main colour at 23sp in a bold font, while
 * deselected tabs use a fixed dark colour at 17sp in a light font. The enter and leave callbacks
 * are empty, so the style changes at once when the selection switches instead of blending during a
 * swipe.
 */
package com.teltavik.manga.page.discover.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.teltavik.manga.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class DiscoverTabTitleView extends SimplePagerTitleView {
    protected int mNormalColor = Color.parseColor("#00000A");
    protected int mSelectedColor;

    public DiscoverTabTitleView(Context context) {
        super(context);
        mSelectedColor = ContextCompat.getColor(context, R.color.tab_text_main);
        // The 16dp horizontal padding is converted to pixels, and no vertical padding is set.
        int padding = UIUtil.dip2px(context, 16);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        // Sizes are given in sp so they scale with the user's font setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        // The font resource is looked up again on each selection change.
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_extra_bold));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.alegreya_sans_light));
    }

    /**
     * Left empty, so the tab shows no in-between styling while a swipe is in progress.
     */
    @Override
    public void onEnter(
            int index,
            int totalCount,
            float enterPercent,
            boolean leftToRight) {

    }

    @Override
    public void onLeave(
            int index,
            int totalCount,
            float leavePercent,
            boolean leftToRight) {

    }
}
