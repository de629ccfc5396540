/*
 * Builds the title views and the indicator for a MagicIndicator CommonNavigator from a list of
 * category tags. Each title shows the tag name on a colored background over its cover, and grows
 * from scale 1.0 to 1.1 as its page is entered, shrinking back as the page is left. Background
 * colors cycle through five fixed ARGB values by tab index. The indicator line gets the same color
 * sequence, so it matches the selected tab. A tab click passes the view and index to a
 * CommonTabAdapter.OnTabClickListener.
 */
package com.teltavik.manga.page.discover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.teltavik.manga.R;
import com.teltavik.manga.base.adapter.CommonTabAdapter;
import com.teltavik.manga.page.discover.bean.CategoryTagBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class ClassifyTabAdapter extends CommonNavigatorAdapter {

    private List<CategoryTagBean> mTabList;
    private CommonTabAdapter.OnTabClickListener mOnTabClickListener;
    /**
     * Holds one color per tab, built in the constructor, for the indicator's setColors.
     */
    private Integer[] mColors;
    private int[] mBgColorArr = new int[]{Color.parseColor("#C99C2727"), Color.parseColor("#C988279C"),
            Color.parseColor("#C9185E41"), Color.parseColor("#C927519C"), Color.parseColor("#C9784217")};

    public ClassifyTabAdapter(List<CategoryTagBean> tabList, CommonTabAdapter.OnTabClickListener onTabClickListener) {
        mTabList = new ArrayList<>();
        // Copied so later changes to the caller's list cannot change getCount.
        mTabList.addAll(tabList);
        mOnTabClickListener = onTabClickListener;
        mColors = new Integer[mTabList.size()];
        for (int i = 0; i < mColors.length; i++) {
            // The index wraps every five tabs, so tab 7 gets color 2.
            mColors[i] = mBgColorArr[i % 5];
        }
    }

    @Override
    public int getCount() {
        return mTabList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        View child = LayoutInflater.from(context).inflate(R.layout.item_classify_tab, null);
        final TextView tvName = child.findViewById(R.id.tv_name);
        final ImageView ivCover = child.findViewById(R.id.iv_cover);

        CommonPagerTitleView titleView = new CommonPagerTitleView(context);

        titleView.setContentView(child, (FrameLayout.LayoutParams) child.getLayoutParams());

        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {

            }

            @Override
            public void onDeselected(int index, int totalCount) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // Moves linearly from 1.1 back to 1.0; at leavePercent 0.5 the scale is 1.05.
                child.setScaleX(1.1f + (1.0f - 1.1f) * leavePercent);
                child.setScaleY(1.1f + (1.0f - 1.1f) * leavePercent);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                // Moves linearly from 1.0 up to 1.1; at enterPercent 0.5 the scale is 1.05, and a
                // fully entered tab sits at 1.1.
                child.setScaleX(1.0f + (1.1f - 1.0f) * enterPercent);
                child.setScaleY(1.0f + (1.1f - 1.0f) * enterPercent);
            }
        });
        CategoryTagBean tag = mTabList.get(i);
        tvName.setText(tag.getName());
        // Uses the same i % 5 rule as mColors, so the name background matches the indicator color.
        tvName.setBackgroundColor(mBgColorArr[i % 5]);
        Glide.with(ivCover.getContext()).load(tag.getCover()).into(ivCover);
        titleView.setOnClickListener(view -> {
            if (mOnTabClickListener != null) {
                // Reports the index captured when this title view was built.
                mOnTabClickListener.onTabClick(view, i);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Gives the indicator a color for each tab position.
        indicator.setColors(mColors);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        // MODE_EXACTLY draws the line at the fixed 16dp width set below, not at the tab's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(ConvertUtils.dp2px(16));
        indicator.setLineHeight(ConvertUtils.dp2px(2));
        indicator.setRoundRadius(1.5f);
        return indicator;
    }
}
