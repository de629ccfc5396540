package com.teltavik.manga.page.discover;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.manga.R;
import com.teltavik.manga.base.adapter.CommonTabAdapter;
import com.teltavik.manga.base.adapter.TabPagerAdapter;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.manager.CheckVersionGoogleOpeation;
import com.teltavik.manga.base.mvp.BaseMvpFragment;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.StringUtil;
import com.teltavik.manga.base.utils.SvgaUtils;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.discover.adapter.DiscoverTabAdapter;
import com.teltavik.manga.page.discover.bean.DiscoverTabBean;
import com.teltavik.manga.page.discover.mvp.DiscoverTabContract;
import com.teltavik.manga.page.discover.mvp.DiscoverTabPresenter;
import com.teltavik.manga.page.mine.InboxActivity;
import com.teltavik.manga.page.mine.event.PushEvent;
import com.teltavik.manga.page.search.SearchActivity;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverTabFragment extends BaseMvpFragment<DiscoverTabContract.Presenter> implements DiscoverTabContract.View, CommonTabAdapter.OnTabClickListener {

    @BindView(R.id.ll_content)
    View llContent;
    @BindView(R.id.tab_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.vp_container)
    ViewPager mVpContainer;
    @BindView(R.id.svgaImage)
    SVGAImageView mSvgaImage;
    @BindView(R.id.iv_welfare)
    ImageView mIvWelfare;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.v_inbox_red_dot)
    View vInboxRedDot;

    private TabPagerAdapter mPagerAdapter;
    private ArrayList<String> mTabList;
    private SvgaUtils svgaUtils;
    private boolean mOnFragmentFirstVisible = false;
    private int mPushMessageType = -1;//消息类型,默认-1

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_discover_tab;
    }

    @Override
    protected DiscoverTabContract.Presenter initPresenter() {
        return new DiscoverTabPresenter(this);
    }

    @Override
    protected void initRootView(View rootView) {
        //沉浸式处理
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getLifecycleActivity());
        // The top padding equals the status bar height, so the content starts below the bar in
        // immersive mode.
        llContent.setPadding(0, statusBarHeight, 0, 0);
        //检查版本更新
        updateVersion();
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    /**
     * Titles and pages are added in the same loop, so index i means the same tab in mTabList, the
     * indicator and the pager. An empty list gives no tabs but still starts the chest animation.
     */
    @Override
    public void bindDiscoverTabs(List<DiscoverTabBean> discoverTabBeans) {
        mTabList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < discoverTabBeans.size(); i++) {
            DiscoverTabBean discoverTabBean = discoverTabBeans.get(i);
            mTabList.add(discoverTabBean.getTypeName());
            fragmentList.add(DiscoverIndexFragment.newInstance(discoverTabBean.getTypeId()));
        }
        //绑定Tab
        CommonNavigator commonNavigator = new CommonNavigator(Utils.getApp());
        DiscoverTabAdapter commonTabAdapter = new DiscoverTabAdapter(mTabList, this);
        commonNavigator.setAdapter(commonTabAdapter);
        mIndicator.setNavigator(commonNavigator);
        //绑定Fragment
        mPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList);
        mVpContainer.setAdapter(mPagerAdapter);
        // The limit equals the page count, so every tab fragment is kept alive once created. For
        // example, 4 tabs keep all 4 pages.
        mVpContainer.setOffscreenPageLimit(fragmentList.size());
        ViewPagerHelper.bind(mIndicator, mVpContainer);

        //svg动画
        svgaUtils = new SvgaUtils(getLifecycleActivity(), mSvgaImage, mIvWelfare);
        mSvgaImage.setVisibility(View.VISIBLE);
        mIvWelfare.setVisibility(View.GONE);
        svgaUtils.initAnimator();
        // This starts the animation loop: message 1 plays the chest 500 ms from now.
        mHandler.postDelayed(mPlayAnimatorRunnable, 500);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // This flag makes the next onFragmentResume skip restarting the animation, which
        // bindDiscoverTabs already started. It is cleared there.
        mOnFragmentFirstVisible = true;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        //首页第一次显示时不执行
        if (!mOnFragmentFirstVisible) {
            // Later resumes rebuild svgaUtils and restart the loop that onFragmentPause cancelled.
            try {
                svgaUtils = new SvgaUtils(getLifecycleActivity(), mSvgaImage, mIvWelfare);
                mSvgaImage.setVisibility(View.VISIBLE);
                mIvWelfare.setVisibility(View.GONE);
                svgaUtils.initAnimator();
                mHandler.postDelayed(mPlayAnimatorRunnable, 500);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        mOnFragmentFirstVisible = false;
        // While this flag is set, the red dot is forced on and no count request is made. Clicking
        // cl_message clears the flag.
        if (SpUtils.getBoolean(Utils.getApp(), "is_first_discover_push_message_started", false)) {
            vInboxRedDot.setVisibility(View.VISIBLE);
            return;
        }
        mPushMessageType = SpUtils.getInt("push_message_type", -1);
        // -1 means no stored type, so the unread count is requested. Any other value fetches the
        // latest messages of that type.
        if (mPushMessageType == -1) {
            //未读信件小红点
            mPresenter.getNoReadMessageCount(StringUtil.getSelectedIds(), false);
        } else {
            mPresenter.requestLatestMessageList(mPushMessageType);
        }

    }

    @Override
    public void refreshNoReadMessageCount(int count) {
        vInboxRedDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        mHandler.removeCallbacks(mPlayAnimatorRunnable);
        mHandler.removeCallbacks(mShowSvgaRunnable);
        // Passing null also drops queued Message objects, not only the runnables, so the loop
        // fully stops while paused.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushEvent pushEvent) {
        vInboxRedDot.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_search, R.id.iv_welfare, R.id.cl_message})
    public void onViewClicked(View view) {
        // A true result from antiShakeUtils.check drops this click.
        if (antiShakeUtils.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_search:
                JumpUtils.goActivity(getContext(), SearchActivity.class);
                TrackerManager.track("discover_click", "search");
                break;
            case R.id.iv_welfare:
                String url = HttpCons.WEB_HOST + "#/welfareNew?hideNav=1";
                JumpUtils.goH5Activity(getContext(), url);
                TrackerManager.track("discover_click", "earnBonus");
                break;
            case R.id.cl_message:
                // Clearing the flag lets the next resume go back to querying the real unread
                // count.
                SpUtils.put("is_first_discover_push_message_started", false);
                JumpUtils.goActivity(getContext(), InboxActivity.class);
                TrackerManager.track("discover_click", "message");
                TrackerManager.track("discover_click", "DiscoverInbox");
                break;
        }
    }

    @Override
    public void onTabClick(View v, int pos) {
        mVpContainer.setCurrentItem(pos);
        // pos indexes mTabList, so it must come from the tabs built in bindDiscoverTabs.
        TrackerManager.track("discover_click", mTabList.get(pos) + "_Tab");
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void showEmptyErrorView(String errorMsg, String emptyType) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(errorMsg, emptyType);
            // Retry here reloads the whole tab list, not a single page.
            emptyErrorView.getBtnAction().setOnClickListener(v -> {
                showLoadingDialog();
                mPresenter.loadDiscoverTabs();
            });
        }
    }

    private void updateVersion() {
        CheckVersionGoogleOpeation.getInstance().handVersionUpdate();
    }

    /**
     * svg动画播放
     */
    private Runnable mPlayAnimatorRunnable = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.arg1 = 1;
            mHandler.sendMessage(message);
        }
    };

    /**
     * svg动画显示
     */
    private Runnable mShowSvgaRunnable = new Runnable() {
        @Override
        public void run() {
            // The view fields are null after unbind, so a run that fires late does nothing.
            if (mSvgaImage != null) {
                mSvgaImage.setVisibility(View.VISIBLE);
                mIvWelfare.setVisibility(View.GONE);
                svgaUtils.initAnimator();
                mHandler.postDelayed(mPlayAnimatorRunnable, 500);
                Message message = new Message();
                message.arg1 = 2;
                mHandler.sendMessage(message);
            }
        }
    };

    /**
     * Loop: message 1 plays the chest and schedules mShowSvgaRunnable for 10000 ms later. That
     * runnable plays the chest at once through message 2 and posts message 1 again after 500 ms.
     * So the chest plays at 0 s, 10.0 s and 10.5 s, then in pairs every 10.5 s.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1:
                    svgaUtils.startAnimator("treasure_chest");
                    mHandler.postDelayed(mShowSvgaRunnable, 10000);
                    break;
                case 2:
                    svgaUtils.startAnimator("treasure_chest");
                    break;
            }
        }
    };

}
