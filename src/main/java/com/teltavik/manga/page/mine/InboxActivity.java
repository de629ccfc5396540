/*
 * Runs the inbox screen: a ViewPager holding the Message, Event and Notification pages, with
 * titles in a MagicIndicator fed by InboxTitleAdapter. On the two MessageFragment pages, the
 * header's right button opens a DialogInboxView. Its first option puts the fragment into list mode
 * via resetListMode(true) and swaps the icon for a Done text; its second calls
 * updateMessage(true). mRightClick records whether that mode is active, and tab clicks or page
 * swipes reset it. On each resume the presenter reports the notification setting through
 * checkNotifySetting, which shows or hides a banner linking to the system setting.
 */
package com.teltavik.manga.page.mine;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.adapter.CommonTabAdapter;
import com.teltavik.manga.base.adapter.TabPagerAdapter;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.utils.NotifyUtils;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.widgets.DialogInboxView;
import com.teltavik.manga.kotlin.InboxEventFragment;
import com.teltavik.manga.page.mine.adapter.InboxTitleAdapter;
import com.teltavik.manga.page.mine.mvp.InboxContract;
import com.teltavik.manga.page.mine.mvp.InboxPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class InboxActivity extends BaseMvpActivity<InboxContract.Presenter> implements InboxContract.View, CommonTabAdapter.OnTabClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.llLeftBack)
    LinearLayoutCompat llLeftBack;
    @BindView(R.id.llRight)
    LinearLayoutCompat llRight;
    @BindView(R.id.tabIndicator)
    MagicIndicator mTabIndicator;
    @BindView(R.id.vpViewpager)
    ViewPager mVpViewpager;
    @BindView(R.id.tvRightIcon)
    AppCompatImageView tvRightIcon;
    @BindView(R.id.tvRightText)
    AppCompatTextView tvRightText;
    @BindView(R.id.clTop)
    ConstraintLayout clTop;
    @BindView(R.id.tvGo)
    AppCompatTextView tvGo;

    private TabPagerAdapter mPagerAdapter;
    private List<CharSequence> mTabList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * True while a right press should open the dialog. clickOne sets it to false, so the next
     * press exits list mode instead. Every tab change and cancelDelMode set it back to true.
     */
    private boolean mRightClick = true;
    private DialogInboxView mDialogEditView;
    /**
     * Holds the last result of checkNotifySetting. tvGo opens the notification settings only while
     * it is false.
     */
    private boolean mIsOpen;

    @Override
    protected InboxContract.Presenter initPresenter() {
        return new InboxPresenter(this);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_inbox);
    }

    @Override
    protected void initWork() {
        super.initWork();
        // Titles and fragments are added in matching order, so index 0 is Message, 1 is the Event
        // fragment and 2 is Notification. Code below treats index 1 as the only page that is not a
        // MessageFragment.
        mTabList.add("Message");
        mTabList.add("Event");
        mTabList.add("Notification");
        mFragmentList.add(MessageFragment.newInstance(1));
        mFragmentList.add(new InboxEventFragment());
        mFragmentList.add(MessageFragment.newInstance(0));
        CommonNavigator navigator = new CommonNavigator(Utils.getApp());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new InboxTitleAdapter(mTabList, this));
        mTabIndicator.setNavigator(navigator);

        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mVpViewpager.setAdapter(mPagerAdapter);
        // The offscreen limit equals the page count (3), so swiping between tabs tears down no
        // page.
        mVpViewpager.setOffscreenPageLimit(mFragmentList.size());
        ViewPagerHelper.bind(mTabIndicator, mVpViewpager);

        mVpViewpager.addOnPageChangeListener(this);
        mDialogEditView = new DialogInboxView(this);

        initTitleListener();
    }

    /**
     * Hides the right icon on the Event page at index 1. Other pages show the history icon and
     * hide the Done text. Runs at the end of initWork, where the current item is still 0, and
     * after each tab change.
     */
    private void initTitleListener() {
        if (mVpViewpager.getCurrentItem() == 1) {
            tvRightIcon.setVisibility(View.GONE);
        } else {
            tvRightIcon.setVisibility(View.VISIBLE);
            tvRightIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_library_history));
            tvRightText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.checkNotifySetting(this);
    }

    @OnClick({R.id.llLeftBack})
    public void onClickLeft(View view) {
        finish();
    }

    @OnClick({R.id.llRight})
    public void onClickRight(View view) {
        int position = mVpViewpager.getCurrentItem();
        // While list mode is active, or on the Event page, a press only restores the header and
        // resets the fragment; the dialog never opens on index 1. The instanceof check is needed
        // because index 1 is not a MessageFragment.
        if (!mRightClick || position == 1) {
            cancelDelMode();
            if (mFragmentList.get(position) instanceof MessageFragment)
                ((MessageFragment) mFragmentList.get(position)).resetListMode(false);
            return;
        }
        // The dialog gets offsets 10 and 51. Inside the callbacks, position is 0 or 2, both
        // MessageFragment entries, so the casts hold.
        mDialogEditView.setX(10).setY(51).setCallBack(new DialogInboxView.CatalogViewInterface() {
            @Override
            public void clickOne() {
                // List mode is entered and mRightClick cleared before the empty check. With no
                // messages, the toast shows and the Done text stays hidden, yet the next right
                // press still exits the mode.
                mRightClick = false;
                ((MessageFragment) mFragmentList.get(position)).resetListMode(true);
                if (((MessageFragment) mFragmentList.get(position)).getMessageData() == 0) {
                    // Index 0 is the Message tab; the only other index that reaches this point is
                    // 2, the Notification tab.
                    if (position == 0)
                        UIUtil.showShortToast(getResources().getString(R.string.txt_messages_not));
                    else
                        UIUtil.showShortToast(getResources().getString(R.string.txt_notifications_not));
                    return;
                }
                tvRightIcon.setVisibility(View.GONE);
                tvRightText.setVisibility(View.VISIBLE);
                tvRightText.setText(getResources().getString(R.string.app_done));
            }

            // Calls updateMessage(true) on the current MessageFragment and leaves mRightClick and
            // the header unchanged.
            @Override
            public void clickTwo() {
                ((MessageFragment) mFragmentList.get(position)).updateMessage(true);
            }
        }).show();
    }

    /**
     * Restores the default header: a right press opens the dialog again, and the history icon
     * replaces the Done text. It does not reset the fragment's list mode; onClickRight does that
     * right after calling it.
     */
    public void cancelDelMode() {
        mRightClick = true;
        tvRightText.setVisibility(View.GONE);
        tvRightIcon.setVisibility(View.VISIBLE);
        tvRightIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_library_history));
    }

    @Override
    public void onTabClick(View view, int position) {
        mRightClick = true;
        mVpViewpager.setCurrentItem(position);
        initTitleListener();
        if (mFragmentList.get(position) instanceof MessageFragment)
            ((MessageFragment) mFragmentList.get(position)).resetListMode(false);
    }

    @Override
    public void onPageSelected(int position) {
        mRightClick = true;
        initTitleListener();
        if (mFragmentList.get(position) instanceof MessageFragment)
            ((MessageFragment) mFragmentList.get(position)).resetListMode(false);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @OnClick({R.id.imgClose})
    public void onCloseClick(View view) {
        clTop.setVisibility(View.GONE);
    }

    @OnClick({R.id.tvGo})
    public void onGoClick(View view) {
        // When notifications are already enabled, the button does nothing.
        if (!mIsOpen)
            NotifyUtils.openNotifySetting(this, getApplicationInfo());
    }

    @Override
    public void checkNotifySetting(boolean isOpen) {
        mIsOpen = isOpen;
        // Because this runs on every resume, the banner reappears whenever notifications are off,
        // even if imgClose hid it earlier.
        if (!isOpen)
            clTop.setVisibility(View.VISIBLE);
        else
            clTop.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it does not outlive the activity, then drops the reference.
        if (mDialogEditView != null) {
            mDialogEditView.dismiss();
            mDialogEditView = null;
        }
    }
}
