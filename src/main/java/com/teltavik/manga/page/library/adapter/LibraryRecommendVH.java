/*
 * Builds the recommendation row shown below the shelf: a ViewPager with two PreferenceBookFragment
 * pages under a MagicIndicator tab bar, plus a refresh control. selectedFragmentIndex records the
 * page in front and is set by both tab clicks and page selection. It decides which fragment a
 * refresh reloads, which tracking label is sent and which list getCurRecyclerView returns. The
 * fragments report the start and end of a refresh through OnRefreshListener, which starts and
 * cancels the spin on the refresh icon.
 */
package com.teltavik.manga.page.library.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.adapter.CommonTabAdapter;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.page.library.PreferenceBookFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class LibraryRecommendVH extends RecyclerView.ViewHolder implements PreferenceBookFragment.OnRefreshListener, CommonTabAdapter.OnTabClickListener, ViewPager.OnPageChangeListener {

    public MagicIndicator rgTitle;
    private TextView tv_guess_you_like;
    public ViewPager viewPager;
    private ImageView iv_refresh;
    private TextView tv_refresh;
    private GussPagerAdapter gussPagerAdapter;

    private Animation mRefreshAnimation;
    /**
     * Pages in tab order: index 0 pairs with the first title in mTabList and index 1 with the
     * second.
     */
    List<PreferenceBookFragment> fragments = new ArrayList<>();
    private List<CharSequence> mTabList = new ArrayList<>();
    /**
     * Index of the page in front; it starts at 0, the pager's first page.
     */
    private int selectedFragmentIndex;

    public LibraryRecommendVH(View view, Fragment fragment ){
        super(view);

        String strName = view.getContext().getString(R.string.app_name);

        mTabList.add("May you like");
        mTabList.add(strName + " Best");
        rgTitle=(MagicIndicator)view.findViewById(R.id.rg_title);
        // Built once and reused for every refresh; the linear interpolator keeps the rotation
        // speed constant.
        mRefreshAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_book_refresh);
        mRefreshAnimation.setInterpolator(new LinearInterpolator());
        tv_guess_you_like= view.findViewById(R.id.tv_guess_you_like);
        viewPager= view.findViewById(R.id.vp_fragments);
        iv_refresh= view.findViewById(R.id.iv_refresh);
        // The icon and the label share one handler, so tapping either starts the same refresh.
        iv_refresh.setOnClickListener(refreshClick);
        tv_refresh= view.findViewById(R.id.tv_refresh);
        tv_refresh.setOnClickListener(refreshClick);
        fragments.add(PreferenceBookFragment.create(1).setOnRefreshListener(this));
        fragments.add(PreferenceBookFragment.create(2).setOnRefreshListener(this));
        CommonNavigator commonNavigator = new CommonNavigator(Utils.getApp());
        commonNavigator.setAdapter( new GuessTitleAdapter(mTabList, this));
        rgTitle.setNavigator(commonNavigator);
        // Uses the host fragment's child fragment manager, so the pages belong to that fragment.
        gussPagerAdapter= new GussPagerAdapter(fragment.getChildFragmentManager(),1,fragments);

        viewPager.setAdapter(gussPagerAdapter);
        // The limit equals the page count, so both pages stay alive while swiping and keep their
        // loaded lists.
        viewPager.setOffscreenPageLimit(mTabList.size());

        // The helper keeps the indicator in step with swipes; the page listener keeps
        // selectedFragmentIndex in step.
        ViewPagerHelper.bind(rgTitle, viewPager);
        viewPager.addOnPageChangeListener(this);
    }


    public RecyclerView getCurRecyclerView(){

        // Null while the front page has not created its list yet.
        if (fragments.get(selectedFragmentIndex).getRecyclerview() != null) {
            return  fragments.get(selectedFragmentIndex).getRecyclerview();

        }
        return null;

    }

private View.OnClickListener refreshClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        if (selectedFragmentIndex == 0) {
            TrackerManager.trackLibraryGuess("likeRefresh");
        }else {
            TrackerManager.trackLibraryGuess("bestRefresh");
        }

        fragments.get(selectedFragmentIndex).refresh();
    }
};
    @Override
    public void onRefreshStart() {
        mRefreshAnimation.start();
        iv_refresh.startAnimation(mRefreshAnimation);
    }

    @Override
    public void onRefreshFinish() {
        // Cancelling stops the rotation that onRefreshStart put on the icon.
        mRefreshAnimation.cancel();
    }

    @Override
    public void onTabClick(View view, int index) {

        if (index == 0) {
            TrackerManager.trackLibraryGuess("like");
        }else {
            TrackerManager.trackLibraryGuess("best");
        }

        // setCurrentItem also fires onPageSelected when the page changes, and that sets the same
        // index.
        viewPager.setCurrentItem(index);
        selectedFragmentIndex = index;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the two known pages update the index; any other position leaves it as it was.
        if (position == 0) {
            selectedFragmentIndex = 0;
        } else if (position == 1) {
            selectedFragmentIndex = 1;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
