/*
 * Shows the pages for a list of category tags, one tab and one ClassifyDetailFragment per tag, and
 * opens on the tag chosen by the caller. The tag list, start index and first title come from the
 * launching Intent's extras in initPresenter. initWork then builds the tabs and pages from that
 * list. Tab clicks and page swipes both go through upTitle, which keeps the title bar in step with
 * the selected tag.
 */
package com.teltavik.manga.page.discover;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.adapter.CommonTabAdapter;
import com.teltavik.manga.base.adapter.TabPagerAdapter;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.widgets.SimpleTitleView;
import com.teltavik.manga.page.discover.adapter.ClassifyTabAdapter;
import com.teltavik.manga.page.discover.bean.CategoryTagBean;
import com.teltavik.manga.page.discover.mvp.DiscoverListContract;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ClassifyDetailActivity extends BaseMvpActivity<BasePresenter> implements CommonTabAdapter.OnTabClickListener {
    @BindView(R.id.title_view)
    SimpleTitleView mTitleView;

    @BindView(R.id.tab_indicator)
    MagicIndicator mIndicator;

    @BindView(R.id.vp_container)
    ViewPager mViewPagerContainer;

    /**
     * Starts as the caller's title, then becomes the name of the selected tag.
     */
    private String mTitle;
    /**
     * Index into mTags of the selected page; the pager starts on it.
     */
    private int mPosition;
    private List<CategoryTagBean> mTags;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_classify_detail);
    }

    /**
     * Reads the extras here because this runs before initWork; no presenter is returned, as each
     * page's fragment makes its own.
     */
    @Override
    protected DiscoverListContract.Presenter initPresenter() {
        Bundle bundle = getIntent().getExtras();
        mPosition = bundle.getInt("position");
        mTitle = bundle.getString("title");
        mTags = bundle.getParcelableArrayList("discover_classify_index");

        return null;
    }

    @Override
    protected void initWork() {
        mTitleView.setTitle(mTitle);

        // With no tags, only the title is shown and no tabs or pages are built, so upTitle is
        // never reached with an empty list.
        if (mTags == null || mTags.size() == 0) {
            return;
        }

        // Fragments are built in mTags order so that tab i in ClassifyTabAdapter and page i in the
        // pager refer to the same tag.
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < mTags.size(); i++) {
            CategoryTagBean bean = mTags.get(i);
            Fragment fragment = ClassifyDetailFragment.newInstance(bean.getCid(), bean.getType());
            fragments.add(fragment);
        }

        CommonNavigator commonNavigator = new CommonNavigator(Utils.getApp());
        ClassifyTabAdapter tabAdapter = new ClassifyTabAdapter(mTags, this);
        commonNavigator.setAdapter(tabAdapter);
        mIndicator.setNavigator(commonNavigator);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPagerContainer.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every fragment alive, so a tag's loaded list is
        // not rebuilt when the user swipes back to it.
        mViewPagerContainer.setOffscreenPageLimit(fragments.size());

        // Links the indicator to the pager so that scrolling and selection move the tab highlight.
        ViewPagerHelper.bind(mIndicator, mViewPagerContainer);

        // Set before the listener is added, so this first selection does not call upTitle and the
        // caller's title is kept.
        mViewPagerContainer.setCurrentItem(mPosition);

        mViewPagerContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                upTitle(position);
            }
        });
    }

    /**
     * Updates the title first, then moves the pager; if the page changes, onPageSelected calls
     * upTitle again with the same index.
     */
    @Override
    public void onTabClick(View view, int position) {
        upTitle(position);

        mViewPagerContainer.setCurrentItem(position);
    }

    /**
     * position must be a valid index into mTags, which holds because tabs and pages exist only
     * when mTags is not empty.
     */
    private void upTitle(int position) {
        mPosition = position;

        mTitle = mTags.get(position).getName();

        mTitleView.setTitle(mTitle);
    }
}
