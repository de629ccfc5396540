/*
 * Supplies tab titles and an underline indicator to a MagicIndicator CommonNavigator for the
 * discovery channels. The tab names are copied at construction. getTitleView builds one
 * DiscoverTabTitleView per index and reports its tap, with that index, to the shared
 * CommonTabAdapter.OnTabClickListener. getIndicator draws a fixed-width rounded line in the
 * tab_text_main colour. The adapter itself never changes the selected page on a tap; that is up to
 * the listener.
 */
package com.teltavik.manga.page.discover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.adapter.CommonTabAdapter;
import com.teltavik.manga.base.utils.ColorUtils;
import com.teltavik.manga.page.discover.widget.DiscoverTabTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 新发现 -> 频道 Tab Adapter
 */
public class DiscoverTabAdapter extends CommonNavigatorAdapter {

    private List<String> mTabList;
    private CommonTabAdapter.OnTabClickListener mOnTabClickListener;

    private int mNormalTextColor;
    private int mSelectTextColor;

    /**
     * Copies tabList, so later edits to the caller's list change neither the tab count nor the
     * titles.
     */
    public DiscoverTabAdapter(List<String> tabList, CommonTabAdapter.OnTabClickListener onTabClickListener) {
        mTabList = new ArrayList<>();
        mTabList.addAll(tabList);
        this.mOnTabClickListener = onTabClickListener;

        mNormalTextColor = Color.parseColor("#00000A");
        mSelectTextColor = ColorUtils.getColor(R.color.tab_text_main);
    }

    @Override
    public int getCount() {
        return mTabList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // A new title view is built on every call, and its tap only reports the index; any page
        // switching must happen in the listener.
        SimplePagerTitleView titleView = new DiscoverTabTitleView(context);
        titleView.setText(mTabList.get(index));
        titleView.setGravity(Gravity.CENTER);
        titleView.setOnClickListener(v -> {
            if (mOnTabClickListener != null) {
                mOnTabClickListener.onTabClick(v, index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The leading edge accelerates and the trailing edge decelerates, so the line stretches
        // and then catches up as it slides between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        // MODE_EXACTLY keeps the line at the set 16 dp width whatever the title width is, with a 2
        // dp height and 1.5 dp rounded corners.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(ContextCompat.getColor(context, R.color.tab_text_main));
        indicator.setLineWidth(ConvertUtils.dp2px(16));
        indicator.setLineHeight(ConvertUtils.dp2px(2));
        indicator.setRoundRadius(ConvertUtils.dp2px(1.5F));
        return indicator;
    }
}
