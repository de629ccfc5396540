/*
 * Supplies tab title views and a line indicator to a MagicIndicator CommonNavigator. Each title
 * comes from a list of CharSequences and switches between a fixed normal color and tab_text_main
 * when selected or deselected. A tab click calls CommonTabAdapter.OnTabClickListener with the tab
 * index. The indicator uses the same tab_text_main color as the selected text.
 */
package com.teltavik.manga.page.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.application.MyApplication;
import com.teltavik.manga.base.adapter.CommonTabAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class InboxTitleAdapter extends CommonNavigatorAdapter {
    /**
     * The constructor copies into this list, while modifyTabs replaces it with the caller's list.
     */
    private List<CharSequence> mTabList = new ArrayList<>();
    private CommonTabAdapter.OnTabClickListener mOnTabClickListener;
    private int mNormalTextColor;
    private int mSelectTextColor;

    public InboxTitleAdapter(List<CharSequence> tabList, CommonTabAdapter.OnTabClickListener onTabClickListener) {
        mTabList.addAll(tabList);
        mOnTabClickListener = onTabClickListener;
        mNormalTextColor = Color.parseColor("#00000A");
        // Both colors are resolved once in the constructor, so later theme or resource changes do
        // not reach an existing adapter.
        mSelectTextColor = MyApplication.getAppContext().getResources().getColor(R.color.tab_text_main);
    }

    /**
     * Stores the caller's list without copying it, and a null list makes getCount throw.
     * notifyDataSetChanged lets the navigator rebuild the title views from the new list.
     */
    public void modifyTabs(List<CharSequence> notices) {
        mTabList = notices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTabList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // Each call inflates a new title from item_inbox_tab, and the navigator calls this for
        // every index.
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.item_inbox_tab);
        TextView tvTab = commonPagerTitleView.findViewById(R.id.tv_name);

        if(mTabList.get(index) instanceof SpannableString ){
            tvTab.setText((SpannableString) mTabList.get(index));
        }else {
            tvTab.setText(mTabList.get(index));
        }

        tvTab.setGravity(Gravity.CENTER);
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // Selected and deselected differ only in color. Size 15sp and akrobat_bold are
                // applied in both, so switching tabs does not resize the text.
                tvTab.setTextColor(mSelectTextColor);
                tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvTab.setTypeface(ResourcesCompat.getFont(context,R.font.akrobat_bold));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                tvTab.setTextColor(mNormalTextColor);
                tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvTab.setTypeface(ResourcesCompat.getFont(context,R.font.akrobat_bold));
            }

            // onLeave and onEnter are empty, so the color does not blend during a swipe and
            // changes only at select or deselect.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });

        // index is the position given to getTitleView, and it is passed to the listener together
        // with the clicked view.
        commonPagerTitleView.setOnClickListener(v -> {
            if (mOnTabClickListener != null) mOnTabClickListener.onTabClick(v, index);
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        // MODE_EXACTLY draws the line at the fixed width set below. dp2px scales by screen
        // density, so at density 3 the 15dp line is 45px wide and the 2dp height is 6px.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(MyApplication.getAppContext().getResources().getColor(R.color.tab_text_main));
        indicator.setLineWidth(ConvertUtils.dp2px(15));
        indicator.setLineHeight(ConvertUtils.dp2px(2));
        indicator.setRoundRadius(ConvertUtils.dp2px(2));
        return indicator;
    }
}
