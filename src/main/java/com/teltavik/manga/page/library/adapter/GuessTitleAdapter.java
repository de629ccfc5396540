/*
 * Builds the tab titles and underline indicator for a MagicIndicator navigator, one title per
 * entry in the tab list. A selected tab uses the tab_text_main color; the others use a fixed color
 * parsed from a hex literal. Size and font are the same in both states. Taps are only forwarded to
 * the OnTabClickListener with the tab index, so switching pages is left to that listener.
 */
package com.teltavik.manga.page.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.application.MyApplication;
import com.teltavik.manga.base.adapter.CommonTabAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class GuessTitleAdapter extends CommonNavigatorAdapter {
  private List<CharSequence> mTabList;
  private CommonTabAdapter.OnTabClickListener mOnTabClickListener;
  private int mNormalTextColor;
  private int mSelectTextColor;

  public GuessTitleAdapter(List<CharSequence> tabs, CommonTabAdapter.OnTabClickListener onTabClickListener) {
    super();
    mTabList = new ArrayList<>();
    // Copies the given tabs, so later changes to the caller's list do not reach this adapter.
    mTabList.addAll(tabs);
    mOnTabClickListener = onTabClickListener;
    mNormalTextColor = Color.parseColor("#C0C0C0");
    mSelectTextColor = MyApplication.getAppContext().getResources().getColor(R.color.tab_text_main);
  }

  public void modifyTabs(List<CharSequence> tabs) {
    // Unlike the constructor, this stores the caller's list itself, so later edits to it change
    // getCount and titles.
    this.mTabList = tabs;
    notifyDataSetChanged();
  }


  @Override
  public int getCount() {
    return mTabList.size();
  }

  @Override
  public IPagerTitleView getTitleView(Context context, final int index) {
    CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
    commonPagerTitleView.setContentView(R.layout.item_gusee_tab);
    TextView tvTab = commonPagerTitleView.findViewById(R.id.tv_name);
    tvTab.setText(mTabList.get(index));
    commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
      @Override
      public void onSelected(int index, int totalCount) {
        tvTab.setTextColor(mSelectTextColor);
        // Size and font are set the same in both states, so selection differs only in color.
        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTab.setTypeface(ResourcesCompat.getFont(context, R.font.akrobat_bold));
      }

      @Override
      public void onDeselected(int index, int totalCount) {
        tvTab.setTextColor(mNormalTextColor);
        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTab.setTypeface(ResourcesCompat.getFont(context, R.font.akrobat_bold));
      }

      // Left empty, so the color changes only at selection, not gradually while swiping.
      @Override
      public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

      }

      @Override
      public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

      }
    });
    commonPagerTitleView.setOnClickListener(v -> {
      if (mOnTabClickListener != null) {
        mOnTabClickListener.onTabClick(v, index);
      }
    });
    return commonPagerTitleView;
  }


  @Override
  public IPagerIndicator getIndicator(Context context) {
    // Exact mode draws a line of fixed width under the selected tab: 15dp wide, 2dp tall with 2dp
    // rounded corners, offset 3dp on Y. Its color matches the selected text.
    LinePagerIndicator indicator = new LinePagerIndicator(context);
    indicator.setYOffset(UIUtil.dip2px(context, 3));
    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
    indicator.setColors(MyApplication.getAppContext().getResources().getColor(R.color.tab_text_main));
    indicator.setLineWidth(ConvertUtils.dp2px(15));
    indicator.setLineHeight(ConvertUtils.dp2px(2));
    indicator.setRoundRadius(ConvertUtils.dp2px(2));
    return indicator;
  }
}
