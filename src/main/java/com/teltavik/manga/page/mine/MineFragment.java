/*
 * Runs the account ("mine") tab. It lays out a header, balance counters, a VIP line, a promo
 * banner and a set of entry rows, and sends each tap to a screen, web page or dialog. Most shown
 * values are read back from SpUtils in refreshAccountProfile. That method runs when the
 * MinePresenter answers requestAccountProfile and when an AccountEvent arrives. Each time the tab
 * resumes, it asks for the profile again, updates the inbox red dot, and fetches the special
 * product whose URL decides where top-up taps go. isVisitorLogin and mIsAuthor are filled by
 * refreshAccountProfile and read later by onViewClicked, so taps before the first refresh see
 * false for both.
 */
package com.teltavik.manga.page.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.manga.R;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.h5protocol.H5ProtocolCompat;
import com.teltavik.manga.base.mvp.BaseMvpFragment;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.tracker.AdjustTracker;
import com.teltavik.manga.base.tracker.TrackEvent;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.StringUtil;
import com.teltavik.manga.base.utils.SystemUtils;
import com.teltavik.manga.base.utils.TimeUtils;
import com.teltavik.manga.base.utils.readUtils.RxUtils;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.kotlin.ui.mine.PassCardHistoryActivity;
import com.teltavik.manga.kotlin.ui.mine.RedeemActivity;
import com.teltavik.manga.kotlin.ui.mine.dialog.PassCardTipsDialog;
import com.teltavik.manga.page.author.view.activity.AuthorWritingActivity;
import com.teltavik.manga.page.author.view.activity.BecomeAnAuthorActivity;
import com.teltavik.manga.page.discover.adapter.DiscoverBannerAdapter;
import com.teltavik.manga.page.discover.adapter.DiscoverBannerViewHolder;
import com.teltavik.manga.page.discover.bean.DiscoverBannerBean;
import com.teltavik.manga.page.mine.adapter.DailyTasksManager;
import com.teltavik.manga.page.mine.bean.DayCoinsModel;
import com.teltavik.manga.page.mine.bean.SpecialProductBean;
import com.teltavik.manga.page.mine.dialog.PayMemberCoinDialog;
import com.teltavik.manga.page.mine.event.AccountEvent;
import com.teltavik.manga.page.mine.event.PushEvent;
import com.teltavik.manga.page.mine.mvp.MineContract;
import com.teltavik.manga.page.mine.mvp.MinePresenter;
import com.teltavik.manga.page.preferences.RdPreferenceActivity;
import com.teltavik.manga.page.welcome.WelcomeActivity;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MVP view: the presenter built in initPresenter calls back into
 * refreshAccountProfile, refreshDiscoverBanner, refreshNoReadMessageCount and showEmptyErrorView.
 */
public class MineFragment extends BaseMvpFragment<MineContract.Presenter> implements MineContract.View {
    @BindView(R.id.ll_header)
    View llHeader;
    @BindView(R.id.iv_avatar)
    AppCompatImageView ivAvatar;
    @BindView(R.id.tv_login_hint)
    TextView tvLoginHint;
    @BindView(R.id.iv_login_enter)
    ImageView ivLoginEnter;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_coins_count)
    TextView tvCoinsCount;
    @BindView(R.id.tv_bonus_count)
    TextView tvBonusCount;
    @BindView(R.id.tv_pass_card_count)
    TextView tvPassCardCount;
    @BindView(R.id.tvBecomeAnAuthor)
    TextView tvBecomeAnAuthor;
    @BindView(R.id.iv_banner_close)
    ImageView ivBannerClose;
    @BindView(R.id.banner)
    BannerViewPager<DiscoverBannerBean, DiscoverBannerViewHolder> mBanner;
    @BindView(R.id.banner_indicator)
    DrawableIndicator mBannerIndicator;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_expire_time)
    TextView tvExpireTime;
    @BindView(R.id.tv_bonus_to_collected)
    TextView tvBonusToCollected;
    @BindView(R.id.v_inbox_red_dot)
    View vInboxRedDot;
    @BindView(R.id.ll_membership)
    LinearLayoutCompat llMembership;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    /**
     * Set from the is_visitor_login preference in refreshAccountProfile; when true, header taps go
     * to WelcomeActivity instead of ProfileActivity.
     */
    private boolean isVisitorLogin;
    /**
     * Set from the is_author preference; it picks both the label of the author row and which
     * activity that row opens.
     */
    private boolean mIsAuthor;
    /**
     * Holds the push_message_type last read in onFragmentResume; -1 is the default when the key is
     * missing, and it leads to an unread-count request instead of a message-list request.
     */
    private int mPushMessageType=-1;
    /**
     * Keeps the last successful specialProduct result; it stays null until one arrives, and a
     * failed request never clears it, so an earlier URL keeps being used.
     */
    private SpecialProductBean mSpecialProductData;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MineContract.Presenter initPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the VIP daily task check repeats each time
        // the fragment comes back to the foreground.
        checkVIPTask();
    }

    @Override
    protected void initRootView(View rootView) {

        // Top padding equals the status bar height so the header content starts below it; with a
        // 72 px status bar the header content begins 72 px down.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity());
        llHeader.setPadding(0,statusBarHeight,0,0);
        initBanner();
        // Fetched here and again in onFragmentResume, so the top-up target is known early and
        // refreshed whenever the tab returns.
        specialProduct();
        llMembership.setVisibility(View.VISIBLE);
    }
    private void initBanner() {
        // 2.5 dp converted to pixels; at a screen density of 2.0 this gives 5 px between indicator
        // dots.
        int gap = ConvertUtils.dp2px(2.5f);
        mBannerIndicator.setIndicatorDrawable(R.drawable.ic_bannner_indicator_normal, R.drawable.ic_bannner_indicator_seleted).setIndicatorGap(gap);
        // The banner follows the hosting activity's lifecycle, reached by casting the banner
        // view's context. Its looping therefore follows that activity rather than this fragment.
        mBanner.setLifecycleRegistry(((ComponentActivity) mBanner.getContext()).getLifecycle())
                .setIndicatorView(mBannerIndicator)
                .setAdapter(new DiscoverBannerAdapter())
                .setOnPageClickListener((view, position) -> {
                    // position indexes the banner's current data list, which refreshDiscoverBanner
                    // replaces; the item's cmd is passed to H5ProtocolCompat, which decides what
                    // to open.
                    DiscoverBannerBean item = mBanner.getData().get(position);
                    H5ProtocolCompat.handleProtocol(view.getContext(), item.getCmd());
                    TrackerManager.track("me_click","banner");
                })
                .create();
    }

    private void specialProduct() {
        // Threading comes from RxUtils.applySchedulers, and the subscription is auto-disposed with
        // this fragment's lifecycle, so a reply arriving after that point is not delivered.
        NetworkManager.getInstance().getApiInterface().specialProduct().compose(RxUtils.applySchedulers()).as(RxUtils.autoDisposeBindLife(this)).subscribe((response) -> {
            // Only a code of 0 with non-null data replaces the cached product; any other code,
            // null data or an error leaves the previous value in place.
            if (response.getCode() == 0) {
                SpecialProductBean data = response.getData();
                if (data != null) {
                    mSpecialProductData = data;
                }
            }
        }, (throwable) -> {
        });
    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (mPresenter != null) {
            mPresenter.requestAccountProfile();
        }
        // A true flag shows the dot at once with no server call; tapping ll_inbox sets it back to
        // false, so later resumes ask the server again.
        if (SpUtils.getBoolean(Utils.getApp(),"is_first_mine_push_message_started",false)) {
            vInboxRedDot.setVisibility(View.VISIBLE);
        } else {
            // When the stored type is -1, the unread count for StringUtil.getSelectedIds() is
            // requested; any other stored type requests the latest messages of that type.
            mPushMessageType = SpUtils.getInt("push_message_type", -1);
            if (mPushMessageType == -1) {
                mPresenter.getNoReadMessageCount(StringUtil.getSelectedIds(), false);
            } else {
                mPresenter.requestLatestMessageList(mPushMessageType);
            }
        }
        specialProduct();
    }

    @Override
    public void refreshAccountProfile() {
        // Everything shown comes from SpUtils rather than from a parameter, so this method
        // displays whatever was last stored; missing balances show as 0 and a missing name as
        // empty text.
        String userAvatarUrl = SpUtils.getString("user_avatar", "");
        String userName = SpUtils.getString("user_name", "");
        isVisitorLogin = SpUtils.getBoolean("is_visitor_login", false);
        mIsAuthor = SpUtils.getBoolean("is_author", false);
        if (!mIsAuthor) {
            tvBecomeAnAuthor.setText(getString(R.string.become_an_author));
        } else {
            // The same row reads as "start writing" for authors; onViewClicked uses the same
            // mIsAuthor value to choose the activity, so label and destination stay in step.
            tvBecomeAnAuthor.setText(getString(R.string.start_writing));
        }
        ImageLoaderUtils.loadHeadRound(getLifecycleActivity(), ivAvatar, userAvatarUrl);
        tvAccount.setText(userName);
        if (isVisitorLogin) {
            tvLoginHint.setVisibility(View.VISIBLE);
            ivLoginEnter.setVisibility(View.VISIBLE);
        } else {
            tvLoginHint.setVisibility(View.GONE);
            ivLoginEnter.setVisibility(View.GONE);
        }
        int coin = SpUtils.getInt("balance_coin", 0);
        int bonus = SpUtils.getInt("balance_bonus", 0);
        int surplusCount = SpUtils.getInt("balance_free_pass", 0);
        tvCoinsCount.setText(String.valueOf(coin));
        tvBonusCount.setText(String.valueOf(bonus));
        tvPassCardCount.setText(String.valueOf(surplusCount));
        //领取bonus
        int todayTotal = SpUtils.getInt("today_total", 0);
        tvBonusToCollected.setText(getString(R.string.n_bonus_to_be_collected,todayTotal));//bonus
        //设置vip和过期时间
        final boolean vipUser = SpUtils.getBoolean("is_vip_user",false);
        final boolean coinVip = SpUtils.isCoinVip();

        // The subscription flag wins: if both flags are true, the is_vip_date_expire time is shown
        // and the coin-VIP expiry is ignored. A missing expiry key falls back to 0L, which is
        // still formatted as a date.
        if (vipUser || coinVip) {
            ivVip.setVisibility(View.VISIBLE);
            final String expirationTime;
            if (vipUser){
                long effectTime = SpUtils.getLong("is_vip_date_expire", 0L);
                // The text is the TimeUtils.getMonth result, a dot, then day and year as dd.yyyy,
                // so day 7 yields 07 followed by a dot and the four-digit year.
                expirationTime = TimeUtils.getMonth(effectTime) + "." + TimeUtils.format(effectTime, "dd.yyyy");
            }else{
                long effectTime = SpUtils.getLong("is_vip_coin_vip_expire", 0L);
                expirationTime = TimeUtils.getMonth(effectTime) + "." + TimeUtils.format(effectTime, "dd.yyyy");
            }
            tvExpireTime.setText(getString(R.string.expires_on_any_time,expirationTime));
        }else {
            ivVip.setVisibility(View.GONE);
            tvExpireTime.setText(getString(R.string.text_vip_rights));//开通vip
        }


    }

    @Override
    public void refreshDiscoverBanner(List<DiscoverBannerBean> bannerData) {
        // A null or empty list changes nothing, so a closed or never-shown banner stays as it is;
        // a non-empty list makes the parent container visible again even after the user closed it.
        if (CollectionUtils.isNotEmpty(bannerData)) {
            ((View)mBanner.getParent()).setVisibility(View.VISIBLE);
            mBanner.refreshData(bannerData);
        }
    }

    /**
     * One handler serves every id listed here; ids that share a case, such as coins and top-up or
     * bonus and earn bonus, lead to the same destination.
     */
    @OnClick({R.id.ll_follow_us, R.id.ll_reading_history, R.id.ll_contact_us, R.id.ll_become_an_author, R.id.iv_banner_close,
            R.id.ll_top_up, R.id.ll_redeem,
            R.id.ll_settings, R.id.ll_inbox, R.id.coins_layout, R.id.bonus_layout, R.id.pass_card_layout,
            R.id.ll_earn_bonus, R.id.ll_read_preference,R.id.ll_membership,R.id.ll_header,R.id.tv_pass_card_balance,R.id.ll_mine_feed_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_header: {
                // Uses the isVisitorLogin value from the last refreshAccountProfile; before that
                // has run, the profile screen opens.
                if (isVisitorLogin) {
                    WelcomeActivity.start(requireContext(),2);
                } else {
                    JumpUtils.goActivity(requireContext(), ProfileActivity.class);
                }
                break;
            }
            case R.id.coins_layout:
            case R.id.ll_top_up: {
                // A non-empty special product URL sends the tap to the browser payment page;
                // without one, including while the fetch is pending or after it failed, the native
                // TopUpActivity opens. Both paths log the same two tracking events.
                if (mSpecialProductData != null && !TextUtils.isEmpty(mSpecialProductData.getUrl())) {
                    H5ProtocolCompat.gotoBrowserPay(getLifecycleActivity(), mSpecialProductData.getUrl());
                } else {
                    JumpUtils.goActivity(getLifecycleActivity(), TopUpActivity.class );
                }
                AdjustTracker.track(TrackEvent.TOP_UP_CLICK);
                TrackerManager.track("me_click", "top_up_click");
                break;
            }
            case R.id.bonus_layout:
            case R.id.ll_earn_bonus: {
                // The bonus page is a route on the web host opened in the in-app H5 activity, with
                // hideNav=1 passed to the page as a query value.
                String bonusCenterUrl = HttpCons.WEB_HOST + "#/welfareNew?hideNav=1";
                JumpUtils.goH5Activity(getContext(), bonusCenterUrl);
                TrackerManager.track("me_click", "earn_bonus_click");
                break;
            }
            case R.id.pass_card_layout:{
                JumpUtils.goActivity(getLifecycleActivity(), PassCardHistoryActivity.class);
                break;
            }
            case R.id.ll_redeem: {
                JumpUtils.goActivity(getLifecycleActivity(), RedeemActivity.class);
                break;
            }
            case R.id.ll_reading_history: {
                JumpUtils.goActivity(getContext(), ReadHistoryActivity.class, null );
                TrackerManager.track("me_click", "reading_history_click");
                break;
            }
            case R.id.ll_follow_us: {
                String followUsUrl = getString(R.string.follow_us_url);
                JumpUtils.startBrowser(getContext(), followUsUrl);
                TrackerManager.track("me_click", "follow_us");
                break;
            }
            case R.id.ll_contact_us: {
                // The service_email preference is used when present; the string resource is the
                // fallback when that key is missing.
                String serviceEmail = SpUtils.getString("service_email", getString(R.string.email_contact_us));
                SystemUtils.sendEmail(getContext(), serviceEmail);
                break;
            }
            case R.id.ll_become_an_author: {
                // A non-author opens the sign-up screen; an author goes straight to the writing
                // screen with become_author set to false.
                if (!mIsAuthor) {
                    JumpUtils.goActivity(getContext(), BecomeAnAuthorActivity.class);
                } else {
                    final Bundle bundle=new Bundle();
                    bundle.putBoolean("become_author",false);
                    JumpUtils.goActivity(getContext(), AuthorWritingActivity.class,bundle);
                }
                break;
            }
            case R.id.ll_settings: {
                JumpUtils.goActivity(getContext(), SettingActivity.class );
                TrackerManager.track("me_click", "setting_click");
                break;
            }
            case R.id.iv_banner_close: {
                // Looping stops before the container is hidden; the close lasts only until
                // refreshDiscoverBanner receives non-empty data again.
                mBanner.stopLoop();
                ((View)mBanner.getParent()).setVisibility(View.GONE);
                break;
            }
            case R.id.ll_inbox: {
                // Clears the flag that onFragmentResume checks, so the dot state on the next
                // resume comes from the server.
                SpUtils.put("is_first_mine_push_message_started",false);
                JumpUtils.goActivity(getContext(), InboxActivity.class );
                TrackerManager.track("me_click", "inbox_click");
                break;
            }
            case R.id.ll_read_preference: {
                Bundle bundle = new Bundle();
                JumpUtils.goActivity(getContext(), RdPreferenceActivity.class, bundle);
                break;
            }
            case R.id.ll_membership:{
                JumpUtils.goActivity(getLifecycleActivity(),MembershipActivity.class);
                TrackerManager.track("me_click", "membership_click");
                break;
            }
            case R.id.tv_pass_card_balance:{
                new PassCardTipsDialog().show(getChildFragmentManager());
                break;
            }
            case R.id.ll_mine_feed_back:{
                String feedbackUrl= HttpCons.WEB_HOST + "#/feedback";
                JumpUtils.goH5Activity(getLifecycleActivity(),feedbackUrl);
                TrackerManager.track("me_click", "feedback_click");
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Chooses how to open the follow-us link by whether one app package is installed. At or above
     * the versionCode threshold, the link is wrapped in that app's modal URI; below it, a fixed
     * page URI opens; when the package is absent, NameNotFoundException falls back to a plain VIEW
     * intent on the link.
     */
    private void jumpLoacalFacebook() {
        String followUsUrl = getLifecycleActivity().getString(R.string.follow_us_url);
        try {
            PackageInfo packageInfo = getLifecycleActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
            if (packageInfo.versionCode >= 3002850) {
                Uri uri = Uri.parse("fb://facewebmodal/f?href=" + followUsUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000")));
            }
        } catch (PackageManager.NameNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(followUsUrl)));
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        // Hides the error view first, so a successful account update replaces the failure state
        // that showEmptyErrorView put up.
        hideEmptyErrorView();
        refreshAccountProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushEvent event) {
        // Only ever turns the dot on; refreshNoReadMessageCount is what can turn it off again.
        vInboxRedDot.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshNoReadMessageCount(int count) {
        // A count above 0 shows the dot; 0 or a negative count hides it.
        vInboxRedDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isSupportEventBus() {
        // Returning true tells the base fragment that this screen takes part in the event bus,
        // which the two @Subscribe handlers depend on to receive AccountEvent and PushEvent.
        return true;
    }

    private void checkVIPTask() {
        // The daily VIP task runs only for users SpUtils marks as VIP. The callback shows the
        // awarded coins, model.getCoinsValue() as text, in PayMemberCoinDialog, and any exception
        // while showing it is caught so it does not propagate.
        if (SpUtils.isVipUser()) {
            DailyTasksManager.doVIPTask(this, (DayCoinsModel model) -> {
                try {
                    new PayMemberCoinDialog(getLifecycleActivity()).show(String.valueOf(model.getCoinsValue()));
                }catch (Exception e){

                }
            });
        }
    }


    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }
    @Override
    public void showEmptyErrorView(String title, String message) {
        // The retry button shows the loading dialog and repeats requestAccountProfile; the view is
        // hidden again by onAccountEvent, not here.
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.setShowActionText();
            emptyErrorView.setActionText(R.string.refresh);
            emptyErrorView.setEmptyImageResource(R.drawable.ic_network_error);
            emptyErrorView.showEmptyView(title, message);
            emptyErrorView.getBtnAction().setOnClickListener(v -> {
                showLoadingDialog();
                mPresenter.requestAccountProfile();
            });
        }
    }
}
