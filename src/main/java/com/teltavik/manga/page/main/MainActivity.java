/*
 * Hosts the app's main screen. A bottom TabLayout drives a TabViewPager, and initWork builds each
 * tab view together with its page. Tab selection also decides which home-page ad overlay is
 * visible. After creation it handles launch extras (registration bonus, deep link), opens a
 * one-time recommend page, and 300 ms later asks the presenter for popup items. setPopWindow sorts
 * these into a daily big-cover dialog, a dismissible close layer or a floating image. On the
 * second tab, touch dispatch slides the floating image out while scrolling, and a Timer brings it
 * back 500 ms after lifting. Back presses need a double tap within two seconds, may show an
 * interstitial ad first, and end the process.
 */
package com.teltavik.manga.page.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.anythink.core.api.ATAdInfo;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.manga.R;
import com.teltavik.manga.base.adapter.TabPagerAdapter;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.h5protocol.H5ProtocolCompat;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.utils.AppUtils;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.NotifyUtils;
import com.teltavik.manga.base.utils.ScreenExUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.TimeUtils;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.widgets.DialogHomeAdvView;
import com.teltavik.manga.base.widgets.MyCustomDialog;
import com.teltavik.manga.base.widgets.TabViewPager;
import com.teltavik.manga.kotlin.widget.URLSVGAImageView;
import com.teltavik.manga.page.discover.RecommendActivity;
import com.teltavik.manga.page.genres.GenresTabFragment;
import com.teltavik.manga.page.library.LibraryFragment;
import com.teltavik.manga.page.library.event.LibraryEditEvent;
import com.teltavik.manga.page.login.event.LoginOutEvent;
import com.teltavik.manga.page.main.datasource.PopBean;
import com.teltavik.manga.page.main.datasource.TabBean;
import com.teltavik.manga.page.main.datasource.TabFactory;
import com.teltavik.manga.page.main.datasource.TabProvider;
import com.teltavik.manga.page.main.event.MainTabEvent;
import com.teltavik.manga.page.main.mvp.MainContact;
import com.teltavik.manga.page.main.mvp.MainPresenter;
import com.teltavik.manga.page.main.widget.RecommendView;
import com.teltavik.manga.page.main.widget.WelcomeBackDialog;
import com.teltavik.manga.page.topon.ATSimpleInterstitialListener;
import com.teltavik.manga.page.topon.TopOnAdManager;
import com.teltavik.manga.page.welcome.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter calls back into this class through MainContact.View (setPopWindow,
 * showWelcomeBack, showRegisterDialog, checkNotifySetting), and the class listens to its own tab
 * bar so the pager page and the ad overlays follow the chosen tab.
 */
public class MainActivity extends BaseMvpActivity<MainContact.Presenter>
    implements MainContact.View, TabLayout.OnTabSelectedListener {

  @BindView(R.id.tl_main_tap) TabLayout tlMainTap;
  @BindView(R.id.fg_container) TabViewPager fgContainer;
  @BindView(R.id.recommend_view) RecommendView recommend_view;
  @BindView(R.id.frame_touch) RelativeLayout frame_touch; // 触摸层

  @BindView(R.id.ivSuspensionCover) AppCompatImageView ivSuspensionCover; // 悬浮图片
  @BindView(R.id.clCloseCover) ConstraintLayout clCloseCover;
  @BindView(R.id.ivCloseCover) AppCompatImageView ivCloseCover;
  @BindView(R.id.ivCloseSVGCover) URLSVGAImageView ivCloseSVGCover;
  @BindView(R.id.ivClose) AppCompatImageView ivClose;

  private static final String IS_OPEN_MSG_DIALOG = "is_open_msg_dialog";

  private ImmersionBar mImmersionBar;
  private TabPagerAdapter mPagerAdapter;
  /**
   * Index of the selected tab; it starts at 1 to match the default selection in onCreate, and ad
   * overlays and float-image touch handling only act while it equals 1.
   */
  private int mCurrentPosition = 1;

  private DialogHomeAdvView mDialogHomeAdvView;
  private MyCustomDialog mRegisterDialog;
  private MyCustomDialog mMsgDialog;
  private String mDataUrl; // 深度链接

  // 要展示的悬浮图层PopBean.ItemsBean
  private PopBean.ItemsBean mPopBeanPopupWindow;
  /**
   * Stays 0 until setPopWindow meets a non-zero style; with several items the last one processed
   * wins, so onTabSelected reshows at most one of the two overlays on returning to tab 1.
   */
  private int mStyleCode; // 区分关闭图层(1)与悬浮图层(2)，切换tab时决定展示状态

  private ATSimpleInterstitialListener mInterListener;
  /**
   * Holds the pending FloatTask; it is cancelled by a new touch within 1500 ms of the last lift
   * and whenever a tab other than 1 is active.
   */
  private Timer mFloatTimer;
  /**
   * Pixel offset the floating image slides right when hidden, measured after layout in
   * initFolatButton and reused for both directions.
   */
  private int mMoveDistance;

  /**
   * Set just before an intended exit so onDestroy also ends the process.
   */
  private boolean isExit;

  @Override
  protected MainPresenter initPresenter() {
    return new MainPresenter(this);
  }

  @Override
  protected void setLayout() {
    setContentView(R.layout.activity_main);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The tab bar must already hold at least two tabs when this method continues, since
    // getTabAt(1) is used directly and its result is not checked for null.
    checkRegisterUser(); // 检查是否为注册成功用户
    TopOnAdManager.get().preloadAds(this); // 预加载topon广告
    // 初始化 Fragment 容器
    fgContainer.setCurrentItem(1);
    // 默认选中
    tlMainTap.getTabAt(1).select();
    // 深度链接
    if (!TextUtils.isEmpty(getIntent().getStringExtra("key_data_url"))) {
      mDataUrl = getIntent().getStringExtra("key_data_url");
      openDeepLink(mDataUrl);
    }
    // 判断是否首次登入,显示推荐阅读
    isShowRecommend();
    // 延迟显示首页一级弹窗广告
    mHandler.postDelayed(mRunnable, 300);
    // Touching the full-screen touch layer removes the recommend layer; returning true consumes
    // the touch so it does not reach views beneath.
    frame_touch.setOnTouchListener(
        (view, event) -> {
          detachRecommendView(); // 移除推荐内容层
          return true;
        });
    // The presenter answers through showWelcomeBack when it judges the user to be returning.
    mPresenter.getWelcomeBack(); // 回归用户判断
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to this screen, so the account profile is refreshed each time, not only
    // at creation.
    if (mPresenter != null) {
      mPresenter.requestAccountProfile(); // 账户信息获取
    }
  }

  // 回收推荐内容层
  public void detachRecommendView() {
    // After the first call both fields are null; a repeat call throws inside the try and the
    // exception is ignored, so calling this more than once has no further effect.
    try {
      recommend_view.dismiss();
      frame_touch.setOnTouchListener(null);
      frame_touch.setVisibility(View.GONE);
      frame_touch = null;
      recommend_view = null;
    } catch (Exception e) {
    }
  }

  // 判断是否首次登录,显示推荐阅读
  private void isShowRecommend() {
    // Defaults to true, so only the first run while the stored flag is absent opens
    // RecommendActivity; the flag is cleared before launching so it is not opened again.
    if (SPUtils.getInstance().getBoolean("is_first_login", true)) {
      SPUtils.getInstance().put("is_first_login", false);
      JumpUtils.goActivity(this, RecommendActivity.class);
    }
  }

  // 首页一级弹窗广告
  private Handler mHandler = new Handler();

  /**
   * Runs through mRunnable 300 ms after onCreate; the dialog created here is what initBigCover
   * fills and shows when style 0 items arrive.
   */
  private void homeAdv() {
    mPresenter.getPopWindow();
    mDialogHomeAdvView = new DialogHomeAdvView(MainActivity.this);
  }

  @Override
  public void setPopWindow(List<PopBean.ItemsBean> itemsBeans) {
    // A null or empty list leaves every overlay hidden. Style 0 goes to the big-cover dialog, 1 to
    // the close layer, and any other value to the floating image. An overlay shows at once only
    // while tab 1 is selected; otherwise onTabSelected shows it later, but only for codes 1 and 2.
    if (itemsBeans != null && itemsBeans.size() > 0) {
      for (PopBean.ItemsBean itemsBean : itemsBeans) {
        if (itemsBean.getStyleCode() == 0) {
          // 首页大图广告
          initBigCover(itemsBean);
        } else if (itemsBean.getStyleCode() == 1) {
          mStyleCode = itemsBean.getStyleCode();
          initCloseCover(itemsBean);
          // 显示关闭图层广告
          if (mCurrentPosition == 1
              && !AppUtils.getInstance().isMainCloseCoverIsVisible()) {
            clCloseCover.setVisibility(View.VISIBLE);
            ivSuspensionCover.setVisibility(View.GONE);
          }
        } else { // 除了大图 和 关闭图层 以外 剩余统一规范为悬浮图层
          mStyleCode = itemsBean.getStyleCode();
          mPopBeanPopupWindow = itemsBean;
          if (mCurrentPosition == 1) {
            // 显示悬浮广告图层
            ivSuspensionCover.setVisibility(View.VISIBLE);
            clCloseCover.setVisibility(View.GONE);
            initFolatButton();
          }
        }
      }
    }
  }

  /**
   * If is_first_big_cover_started is stored true, it is reset to false and nothing shows.
   * Otherwise the first pass finds dialog_home_adv_bgi_view at its default of true and shows the
   * dialog. Later passes show it again only when the saved time falls on another day. Example:
   * shown at 23:00 and reopened at 09:00 the next day, isSameDay is false, so the dialog shows and
   * the time is rewritten. A missing time defaults to now, which counts as the same day.
   */
  private void initBigCover(PopBean.ItemsBean itemsBean) {
    // 判断是否是App启动后第一次首页启动
    if (SpUtils.getBoolean(Utils.getApp(), "is_first_big_cover_started", false)) {
      // 不是第一次，不操作弹窗
      SpUtils.put("is_first_big_cover_started", false);
    } else {
      // App第一次启动，显示一次当天的首页大图展示
      if (SpUtils.getBoolean(Utils.getApp(), "dialog_home_adv_bgi_view", true)) {
        // Every path that shows the dialog also requires the AppUtils big-cover flag to be false.
        if (!AppUtils.getInstance().isMainCloseBigCoverIsVisible()) {
          // 记录显示时间
          SpUtils.put("dialog_home_adv_bgi_view_time", System.currentTimeMillis());
          SpUtils.put("dialog_home_adv_bgi_view", false);
          mDialogHomeAdvView.setData(itemsBean);
          mDialogHomeAdvView.show();
        }
      } else {
        // 判断是否当天显示第一次
        if (!TimeUtils.isSameDay(
            System.currentTimeMillis(),
            SpUtils.getLong("dialog_home_adv_bgi_view_time", System.currentTimeMillis()))) {
          if (!AppUtils.getInstance().isMainCloseBigCoverIsVisible()) {
            // 记录显示时间
            SpUtils.put("dialog_home_adv_bgi_view_time", System.currentTimeMillis());
            SpUtils.put("dialog_home_adv_bgi_view", false);
            mDialogHomeAdvView.setData(itemsBean);
            mDialogHomeAdvView.show();
          }
        }
      }
    }
  }

  private void initCloseCover(final PopBean.ItemsBean itemsBean) { // 首页-悬浮关闭图层
    ivCloseSVGCover.setVisibility(View.GONE);
    // A cover URL containing /svga/ is played as an SVGA animation; anything else loads as a still
    // image with a default placeholder. The SVGA view stays hidden until load invokes the
    // callback, which returns null to satisfy its return type.
    if (itemsBean.getCover().contains("/svga/")) { // 播放svga
      ivCloseCover.setVisibility(View.GONE);
      ivCloseSVGCover.load(
          itemsBean.getCover(),
          () -> {
            ivCloseSVGCover.setVisibility(View.VISIBLE);
            return null;
          });
      ivCloseSVGCover.setOnClickListener(
          v -> {
            if (itemsBean != null) {
              // Tapping either cover variant hands the item's cmd to H5ProtocolCompat, the same
              // handler used for deep links.
              H5ProtocolCompat.handleProtocol(this, itemsBean.getCmd());
            }
          });
    } else {
      ivCloseCover.setVisibility(View.VISIBLE);
      ImageLoaderUtils.loadImage(
          this, ivCloseCover, itemsBean.getCover(), R.drawable.bg_main_popu_default);
      ivCloseCover.setOnClickListener(
          v -> {
            if (itemsBean != null) {
              H5ProtocolCompat.handleProtocol(this, itemsBean.getCmd());
            }
          });
    }
    ivClose.setOnClickListener(
        v -> {
          // Records the dismissal in AppUtils so both setPopWindow and onTabSelected keep the
          // close layer hidden afterwards.
          AppUtils.getInstance().setMainCloseCoverIsVisible(true);
          clCloseCover.setVisibility(View.GONE);
        });
  }

  private void checkRegisterUser() {
    boolean isRegister = getIntent().getBooleanExtra("is_register", false);
    int awardBonus = getIntent().getIntExtra("award_bonus", 0);
    // Both extras matter: a bonus of 0 suppresses the dialog even for a new registration.
    if (isRegister && awardBonus > 0) {
      showRegisterDialog(awardBonus);
    }
  }

  // 处理深度链接
  private void openDeepLink(String url) {
    H5ProtocolCompat.handleProtocol(this, url);
  }

  @Override
  public Resources getResources() { // 按375宽度适配
    // Recomputes density against a 375-unit design width on every call, so each resource read
    // through this activity sees the adapted metrics.
    AutoSizeCompat.autoConvertDensity(super.getResources(), 375f, true);
    return super.getResources();
  }

  @Override
  protected void initWork() {
    mImmersionBar = ImmersionBar.with(this);
    mImmersionBar.statusBarDarkFont(true).init();

    List<Fragment> fragments = new ArrayList<>();
    List<TabBean> tabBeans = TabProvider.createTabBeanByChannel();
    // Each TabBean yields its tab view and fragment as one pair, so tab i and pager page i stay
    // aligned; onTabSelected and onMainTabEvent rely on that index match.
    for (int i = 0, size = tabBeans.size(); i < size; i++) {
      TabBean tabBean = tabBeans.get(i);
      Pair<? extends View, Fragment> pair =
          TabFactory.createTabButtonAndFragment(
              LayoutInflater.from(this), tabBean, tlMainTap);
      tlMainTap.addTab(tlMainTap.newTab().setCustomView(pair.first));
      fragments.add(pair.second);
    }
    tlMainTap.addOnTabSelectedListener(this);
    // Passing 0 leaves the tabs with no selection indicator drawable.
    tlMainTap.setSelectedTabIndicator(0); // 底部指示器

    mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
    // The offscreen limit set next equals the tab count, so every page stays alive and switching
    // tabs does not recreate fragments.
    fgContainer.setAdapter(mPagerAdapter);
    // 预加载
    fgContainer.setOffscreenPageLimit(tabBeans.size());
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // Positions are fixed: 0 library, 1 recommend, 2 genres, any higher value me. Only tab 1 shows
    // ad overlays; each other tab cancels and drops the float timer, clears the slide animation
    // and hides both overlays.
    int position = tab.getPosition();
    fgContainer.setCurrentItem(position);
    mCurrentPosition = position;
    if (position == 0) { // 书库
      TrackerManager.track("library_click", "library_tabbar_click");

      ivSuspensionCover.clearAnimation();
      if (mFloatTimer != null) {
        mFloatTimer.cancel();
        mFloatTimer = null;
      }
      if (ivSuspensionCover != null) {
        ivSuspensionCover.invalidate();
        ivSuspensionCover.setVisibility(View.GONE);
      }
      clCloseCover.setVisibility(View.GONE);
    } else if (position == 1) { // 首页-推荐
      TrackerManager.track("discover_click", "discover_tabbar_click");
      // Reshows whichever overlay setPopWindow recorded; style 2 also reloads the image and
      // measures the slide distance again through initFolatButton.
      if (mStyleCode == 1
          && !AppUtils.getInstance().isMainCloseCoverIsVisible()) { // 关闭图层广告
        clCloseCover.setVisibility(View.VISIBLE);
      }
      if (mStyleCode == 2) { // 悬浮图层广告
        if (ivSuspensionCover != null) {
          ivSuspensionCover.clearAnimation();
          ivSuspensionCover.invalidate();
          ivSuspensionCover.setVisibility(View.VISIBLE);
        }
        initFolatButton();
      }

    } else if (position == 2) { // 分类
      TrackerManager.track("genres_click", "genres_tabbar_click");

      ivSuspensionCover.clearAnimation();
      if (mFloatTimer != null) {
        mFloatTimer.cancel();
        mFloatTimer = null;
      }
      if (ivSuspensionCover != null) {
        ivSuspensionCover.invalidate();
        ivSuspensionCover.setVisibility(View.GONE);
      }
      clCloseCover.setVisibility(View.GONE);
    } else { // 我的
      TrackerManager.track("me_click", "me_tabbar_click");

      ivSuspensionCover.clearAnimation();
      if (mFloatTimer != null) {
        mFloatTimer.cancel();
        mFloatTimer = null;
      }
      if (ivSuspensionCover != null) {
        ivSuspensionCover.invalidate();
        ivSuspensionCover.setVisibility(View.GONE);
      }
      clCloseCover.setVisibility(View.GONE);
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {}

  @Override
  public void onTabReselected(TabLayout.Tab tab) {}

  @Override
  public void showWelcomeBack(int days) {
    WelcomeBackDialog welcomeBackDialog = new WelcomeBackDialog(this);
    welcomeBackDialog.show(days);
  }

  @Override
  public void showRegisterDialog(int awardBonus) {
    // The dialog is built once and reused, so its title keeps the bonus from the first call.
    if (mRegisterDialog == null) {
      mRegisterDialog =
          new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
              .setContentResId(R.layout.dialog_coin_award)
              .setText(
                  R.id.tv_title,
                  getResources()
                      .getString(R.string.congratulations_on_getting_n_bonus, awardBonus))
              .setText(R.id.tv_left, getResources().getString(R.string.ok))
              .setText(R.id.tv_understand, getResources().getString(R.string.check))
              .setViewClick(R.id.tv_left, (dialog, view) -> {})
              .setViewClick(
                  R.id.tv_understand,
                  (dialog, view) -> {
                    JumpUtils.goH5Activity(
                        this, HttpCons.WEB_HOST + "#/welfareNew?hideNav=1");
                  })
              .setWidth(305)
              .setHeight(0)
              .build();
    }
    UIUtil.showDialogSafely(mRegisterDialog);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // An intent without extras is ignored. A deep link takes priority over a tab index. The index
    // arrives as text from start(Context, int), must parse as an integer and must name an existing
    // tab.
    if (intent.getExtras() == null) return;
    if (!TextUtils.isEmpty(intent.getStringExtra("key_data_url"))) {
      mDataUrl = intent.getStringExtra("key_data_url");
      openDeepLink(mDataUrl);
    } else {
      String pageOneLevelIndex = intent.getStringExtra("page_one_level_index");
      if (!TextUtils.isEmpty(pageOneLevelIndex)) {
        fgContainer.setCurrentItem(Integer.parseInt(pageOneLevelIndex));
        tlMainTap.getTabAt(Integer.parseInt(pageOneLevelIndex)).select();
      }
    }
  }

  public static void start(Context context, int pageOneLevelIndex) {
    Bundle bundle = new Bundle();
    // Stored as a string, which onNewIntent parses back with Integer.parseInt.
    bundle.putString("page_one_level_index", String.valueOf(pageOneLevelIndex));
    JumpUtils.goActivity(context, MainActivity.class, bundle);
  }

  public static void start(Context context, boolean isRegister, int awardBonus, Uri uri) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("is_register", isRegister);
    bundle.putInt("award_bonus", awardBonus);
    // String.valueOf turns a null uri into the text null, which is not empty, so the receiving
    // side still passes it to openDeepLink.
    bundle.putString("key_data_url", String.valueOf(uri));
    JumpUtils.goActivity(context, MainActivity.class, bundle);
  }

  /**
   * Returns true only for a second call within 2000 ms of the last toast; otherwise it shows the
   * toast and starts a new window. Example: presses at 0 and 1500 ms exit; presses at 0 and 2500
   * ms show the toast twice.
   */
  public boolean isExitApp() {
    long time = System.currentTimeMillis();
    long intervalTime = time - clickBackTime;
    if (clickBackTime == 0 || intervalTime > 2 * 1000) {
      UIUtil.showShortToast(R.string.click_again_to_exit_app);
      clickBackTime = time;
      return false;
    }
    return true;
  }

  private long clickBackTime;

  @Override
  public void onBackPressed() {
    // With interShow set, a confirmed exit tries the interstitial first. If it shows, the exit
    // waits for the ad's close callback; if not, the process ends at once.
    if (SpUtils.getBoolean(this, "interShow", false)) {
      if (!isFragmentInterceptBackPressed() && isExitApp()) {
        if (!showInterstitialAd(true)) {
          isExit = true;
          System.exit(0);
        }
      }
    } else {
      if (!isFragmentInterceptBackPressed() && isExitApp()) {
        isExit = true;
        System.exit(0);
      }
    }
  }

  public boolean isFragmentInterceptBackPressed() {
    // Acts only in library edit mode: the flag is cleared, then the first LibraryFragment whose
    // onBackPressed returns true consumes the back press.
    if (AppUtils.isIsEdit()) {
      AppUtils.setIsEdit(false);
      List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
      for (Fragment fragment : fragmentList) {
        if (fragment instanceof LibraryFragment && ((LibraryFragment) fragment).onBackPressed()) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public boolean isSupportEventBus() {
    return true;
  }

  @Override
  public void onLoginOutEvent(LoginOutEvent event) {
    super.onLoginOutEvent(event);
    WelcomeActivity.start(this, 1);
    UIUtil.showShortToast(R.string.token_is_invalid);
  }

  public void setRecommendViewBg(ViewGroup viewGroup) {
    // Does nothing once detachRecommendView has cleared the field.
    if (recommend_view != null) {
      recommend_view.show(viewGroup, 20);
    }
  }

  @Override
  public void checkNotifySetting(boolean notifySetting) {
    // The flag defaults to true and both dialog buttons store false, so the prompt returns on
    // later calls until the user taps either button.
    boolean hasShow = SpUtils.getBoolean(this, IS_OPEN_MSG_DIALOG, true);
    if (!notifySetting && hasShow) {
      showNotifyDialog();
    }
  }

  private void showNotifyDialog() {
    mMsgDialog =
        new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
            .setContentResId(R.layout.dialog_custom_common_style_dialog)
            .setText(R.id.tv_title, getString(R.string.txt_msg_send))
            .setText(R.id.tv_content, getString(R.string.txt_msg_notify))
            .setText(R.id.tv_left, getString(R.string.txt_msg_no))
            .setText(R.id.tv_understand, getString(R.string.txt_msg_yes))
            .setViewClick(
                R.id.tv_left,
                (dialog, view) -> {
                  SpUtils.put(this, IS_OPEN_MSG_DIALOG, false);
                })
            .setViewClick(
                R.id.tv_understand,
                (dialog, view) -> {
                  SpUtils.put(this, IS_OPEN_MSG_DIALOG, false);
                  NotifyUtils.openNotifySetting(this, getApplicationInfo());
                })
            .setWidth(300)
            .setHeight(0)
            .build();
    UIUtil.showDialogSafely(mMsgDialog);
  }

  /**
   * Sticky, so an edit event posted before this subscriber registers still hides or restores the
   * tab bar on registration.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onLibraryEditEvent(LibraryEditEvent event) { // EventBus
    if (tlMainTap != null) {
      tlMainTap.setVisibility(event.isEdit ? View.GONE : View.VISIBLE);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMainTabEvent(MainTabEvent event) { // EventBus
    if (mPagerAdapter != null) {
      // Page 2 must be the GenresTabFragment because getItem's result is cast directly; the genre
      // is set before switching pages.
      if (event.index == 2) {
        ((GenresTabFragment) mPagerAdapter.getItem(event.index))
            .setSelectedGenresId(event.genresId);
      }
    }
    fgContainer.setCurrentItem(event.index);
    tlMainTap.getTabAt(event.index).select();
  }

  /**
   * The listener is created once and keeps the isBackPressed value from that first call; the only
   * caller passes true and exits at once when this returns false.
   */
  private boolean showInterstitialAd(boolean isBackPressed) {
    if (mInterListener == null) {
      mInterListener =
          new ATSimpleInterstitialListener() {
            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
              super.onInterstitialAdClose(entity);
              if (isBackPressed) {
                isExit = true;
                // Calls the base back handling rather than this override, so the double-press and
                // ad checks do not run again.
                MainActivity.super.onBackPressed();
              }
            }
          };
    }
    return TopOnAdManager.get().showInterstitialAd(this, mInterListener);
  }

  private long mUpTime;
  private boolean isShowFloatImage = true;

  // 消费窗口外部的触摸事件
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // ACTION_OUTSIDE events are consumed here instead of being passed to the base handling.
    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
      return true;
    }
    return super.onTouchEvent(event);
  }

  private float startY;

  // 初始化悬浮图片
  private void initFolatButton() {
    // The image loads only on tab 1 with a stored item, but the layout listener and click handler
    // are attached on every call.
    if (mCurrentPosition == 1) {
      if (mPopBeanPopupWindow != null) {
        // 展示图片
        ImageLoaderUtils.loadImageCenterCrop(
            this, ivSuspensionCover, mPopBeanPopupWindow.getCover());
      }
    }

    ivSuspensionCover
        .getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                // Distance from the view's right edge to the screen edge, plus three fifths of its
                // width. Example: screen 1080, right 1040 and width 200 give 40 + 120 = 160, so
                // after sliding, 80 px (two fifths) stays visible at the edge. The listener then
                // removes itself so this runs once per call.
                mMoveDistance =
                    ScreenExUtils.getScreenWidth(MainActivity.this)
                        - ivSuspensionCover.getRight()
                        + ivSuspensionCover.getWidth() * 3 / 5;
                ivSuspensionCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
              }
            });
    ivSuspensionCover.setOnClickListener(
        v -> {
          if (mPopBeanPopupWindow != null) {
            H5ProtocolCompat.handleProtocol(MainActivity.this, mPopBeanPopupWindow.getCmd());
          }
        });
  }

  // 首页滑动时隐藏悬浮图片，抬起500ms后重新显示
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // On the other tabs each touch cancels any pending slide-back and goes straight to normal
    // dispatch.
    if (mCurrentPosition == 0
        || mCurrentPosition == 2
        || mCurrentPosition == 3) {
      if (mFloatTimer != null) {
        mFloatTimer.cancel();
      }
      return super.dispatchTouchEvent(ev);
    }

    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // A new touch within 1500 ms of the last lift cancels the pending slide-back, so quick
        // repeated scrolls keep the image hidden.
        if (System.currentTimeMillis() - mUpTime < 1500) {
          if (mFloatTimer != null) {
            mFloatTimer.cancel();
          }
        }
        startY = ev.getY();
        break;
      case MotionEvent.ACTION_UP:
        // Schedules the slide-back only while the image is hidden; each lift creates a new Timer
        // with a 500 ms delay.
        if (!isShowFloatImage) {
          mUpTime = System.currentTimeMillis();
          mFloatTimer = new Timer();
          mFloatTimer.schedule(new FloatTask(), 500);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        float moveY = ev.getY();
        // startY is updated on every move, so the 10 px test compares consecutive samples, not the
        // whole drag; the image slides out only once until it is shown again.
        if (Math.abs(startY - moveY) > 10) {
          if (isShowFloatImage) {
            hideFloatImage(mMoveDistance);
          }
        }
        startY = ev.getY();
        break;
      default:
        break;
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * The TimerTask runs on the Timer's background thread, so the animation is posted to the UI
   * thread.
   */
  class FloatTask extends TimerTask {
    @Override
    public void run() {
      runOnUiThread(
          new Runnable() {
            @Override
            public void run() {
              showFloatImage(mMoveDistance);
            }
          });
    }
  }

  // 悬浮图片滑回显示
  private void showFloatImage(int distance) {
    // The flag flips before the 300 ms animation, so touch handling sees the new state at once;
    // fillAfter keeps the image at its end position.
    isShowFloatImage = true;
    TranslateAnimation translateAnim = new TranslateAnimation(distance, 0, 0, 0);
    translateAnim.setDuration(300);
    AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1f);
    alphaAnimation.setDuration(300);
    AnimationSet set = new AnimationSet(true);
    set.setFillAfter(true);
    set.addAnimation(translateAnim);
    set.addAnimation(alphaAnimation);
    if (ivSuspensionCover != null) {
      ivSuspensionCover.startAnimation(set);
    }
  }

  // 悬浮图片滑出隐藏
  private void hideFloatImage(int distance) {
    isShowFloatImage = false;
    // Slides right by distance while fading to half opacity; fillAfter leaves the image at that
    // offset until showFloatImage reverses it.
    TranslateAnimation translateAnim = new TranslateAnimation(0, distance, 0, 0);
    translateAnim.setDuration(300);
    AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.5f);
    alphaAnimation.setDuration(300);
    AnimationSet set = new AnimationSet(true);
    set.setFillAfter(true);
    set.addAnimation(translateAnim);
    set.addAnimation(alphaAnimation);
    if (ivSuspensionCover != null) {
      ivSuspensionCover.startAnimation(set);
    }
  }

  // 显示首页一级弹窗广告
  private Runnable mRunnable = MainActivity.this::homeAdv;

  @Override
  protected void onDestroy() {
    // The delayed ad request is removed first so homeAdv cannot run after teardown; an exit
    // flagged by the back-press flow ends the process after the base onDestroy.
    if (mHandler != null) mHandler.removeCallbacks(mRunnable);
    super.onDestroy();
    if (mDialogHomeAdvView != null && mDialogHomeAdvView.isShowing()) {
      mDialogHomeAdvView.dismiss();
      mDialogHomeAdvView = null;
    }
    if (isExit) {
      System.exit(0);
    }
  }
}
