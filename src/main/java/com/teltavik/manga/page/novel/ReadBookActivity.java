/*
 * Runs the novel reader screen. It builds the presenter from the intent's book id and start
 * chapter, then asks it for book details, unlock data and products. The previous, current and next
 * chapter pages it returns are shown as one flat list in a paged view. Page-change callbacks
 * update the header, count reading seconds, load neighbouring chapters and pace interstitial ads.
 * Presenter callbacks rebuild the list and scroll back to the same page, while the BookConfig and
 * PageRender singletons hold page mode, style and text layout. Reading position and duration are
 * saved on pause and when a read task completes.
 */
package com.teltavik.manga.page.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.anythink.core.api.ATAdInfo;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.manga.R;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.h5protocol.H5ProtocolCompat;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.tracker.AdjustTracker;
import com.teltavik.manga.base.tracker.FacebookTracker;
import com.teltavik.manga.base.tracker.TrackEvent;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.utils.ZLogUtils;
import com.teltavik.manga.base.utils.readUtils.RxUtils;
import com.teltavik.manga.base.widgets.DrawerLayoutCatalogView;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.base.widgets.MyCustomDialog;
import com.teltavik.manga.page.library.event.AddToLibraryEvent;
import com.teltavik.manga.page.mine.bean.SpecialProductBean;
import com.teltavik.manga.page.mine.dialog.PayFeedbackDialog;
import com.teltavik.manga.page.mine.dialog.PaySuccessDialog;
import com.teltavik.manga.page.novel.adapter.BookPageAdapter;
import com.teltavik.manga.page.novel.bean.AddBookshelf;
import com.teltavik.manga.page.novel.bean.BookDetailsBean;
import com.teltavik.manga.page.novel.bean.CataloguesBean;
import com.teltavik.manga.page.novel.bean.ReadTaskBean;
import com.teltavik.manga.page.novel.config.BookConfig;
import com.teltavik.manga.page.novel.dialog.BookFeedbackDialog;
import com.teltavik.manga.page.novel.dialog.BookMoreDialog;
import com.teltavik.manga.page.novel.dialog.GooglePayDialog;
import com.teltavik.manga.page.novel.event.BookFinishEvent;
import com.teltavik.manga.page.novel.model.PageRender;
import com.teltavik.manga.page.novel.model.PageStyle;
import com.teltavik.manga.page.novel.model.TextChapterCache;
import com.teltavik.manga.page.novel.model.TextPage;
import com.teltavik.manga.page.novel.mvp.ReadBookContract;
import com.teltavik.manga.page.novel.mvp.ReadBookPresenter;
import com.teltavik.manga.page.novel.widget.BookGuideView;
import com.teltavik.manga.page.novel.widget.BookPageHeader;
import com.teltavik.manga.page.novel.widget.BookPageMenu;
import com.teltavik.manga.page.novel.widget.BookPageView;
import com.teltavik.manga.page.novel.widget.ChapterUnlockView;
import com.teltavik.manga.page.share.XShare;
import com.teltavik.manga.page.topon.ATSimpleInterstitialListener;
import com.teltavik.manga.page.topon.ATSimpleRewardVideoListener;
import com.teltavik.manga.page.topon.TopOnAdManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view callbacks of ReadBookContract. The presenter holds the book state:
 * mBookDetailsBean, the current chapter and the page caches. The activity keeps only paging,
 * ad-pacing and timing counters.
 */
public class ReadBookActivity extends BaseMvpActivity<ReadBookPresenter> implements ReadBookContract.View {

    /*------- views -----*/
    @BindView(R.id.page_view)
    public BookPageView mPageView;
    @BindView(R.id.page_header)
    public BookPageHeader mPageHeader;
    @BindView(R.id.page_menu)
    public BookPageMenu mPageMenu;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.dl_drawer_layout_catalog_view)
    DrawerLayoutCatalogView mCatalogView;
    @BindView(R.id.dl_drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.book_guide_view)
    public BookGuideView mBookGuideView;
    /**
     * Backdrop view whose drawable follows the current PageStyle; upPageViewStyle sets it.
     */
    @BindView(R.id.background)
    public View mPageBackground;

    /*------- data -----*/
    private BookMoreDialog bookMoreDialog;
    private BookPageAdapter mBookPageAdapter;
    /**
     * Adapter index of the page last reported by the page view. It is used to save history, charge
     * reading time and re-anchor after rebuilds. Starts at 0, the first item.
     */
    private int mLastVisiblePosition = 0;
    /**
     * Page turns counted since the current ad window began. It is reset to 0 on reaching the first
     * chapter past the free range, or on a catalog jump from chapter 5 or below to a chapter above
     * 5.
     */
    private int mPageSlideCount = 0;
    /**
     * Value of mPageSlideCount when an interstitial last showed, so the difference gives the turns
     * since that ad.
     */
    private int mLastAdShowCount = 0;
    /**
     * Eight-second load timeout armed by refreshBookDetail and disposed by onLoadInitialSuccess
     * and onDestroy. It is not bound through autoDisposeBindLife, so it relies on those manual
     * disposes.
     */
    private Disposable mDisposableTag;
    /**
     * Chapter to open. It is clamped to at least 1 and kept equal to the chapter of the visible
     * page, so onRestart reloads where the reader is.
     */
    private int mStartChapter;
    private boolean isScrolling;
    private GooglePayDialog mGooglePayDialog;
    private SpecialProductBean mSpecialProductData;

    /**
     * Chapter whose rewarded video is playing; onReward reads it back to tell the presenter what
     * to unlock.
     */
    private int mUnlockChapter;


    /**
     * Reading time in whole seconds, accumulated by addReadDuration over this screen's life.
     */
    private int mReadDuration;
    /**
     * Wall-clock milliseconds at which the current page began. It is 0 until the first page
     * change, so the first measured gap is far over three minutes and is discarded.
     */
    private long mLastPageStartTime;

    /**
     * Whether interstitials may show at all. onLoadBookDetailSuccess decides it from VIP status, a
     * stored flag and the coin-unlock state.
     */
    private boolean isInterShow;
    /**
     * Page turns required between interstitials; a stored setting with default 5.
     */
    private int interAdGap;
    /**
     * Minimum seconds between interstitials after the first one; a stored setting with default
     * 200.
     */
    private int interAdGapSeconds;

    private boolean curBookFree = false;

    /**
     * Epoch seconds marking the start of the current ad window. It is reset on initial load, on
     * entering the first paid chapter and after each interstitial that shows.
     */
    private long mStartTime;
    /**
     * Both ad listeners are created lazily once and reused for every show.
     */
    private ATSimpleInterstitialListener mInterListener;
    private ATSimpleRewardVideoListener mRewardAdListener;
    private MyCustomDialog mAddLibraryDialog;

    /**
     * Schedules four one-shot analytics events at 10, 30, 60 and 120 minutes after the screen
     * starts. Each timer is tied to this activity through autoDisposeBindLife, so leaving earlier
     * drops the remaining events. Errors are swallowed.
     */
    private void initReadingReporter() {
        Observable.timer(600, TimeUnit.SECONDS)
                .compose(RxUtils.applySchedulers())
                .as(RxUtils.autoDisposeBindLife(this))
                .subscribe(aLong -> {
                    AdjustTracker.track(TrackEvent.READING_MINUTE_10);
                    FacebookTracker.get().track("View Content:");
                }, throwable -> {
                });


        Observable.timer(1800, TimeUnit.SECONDS)
                .compose(RxUtils.applySchedulers())
                .as(RxUtils.autoDisposeBindLife(this))
                .subscribe(aLong -> {
                    AdjustTracker.track(TrackEvent.READING_MINUTE_30);
                    FacebookTracker.get().track("starttrial");
                }, throwable -> {
                });


        Observable.timer(3600, TimeUnit.SECONDS)
                .compose(RxUtils.applySchedulers())
                .as(RxUtils.autoDisposeBindLife(this))
                .subscribe(aLong -> {
                    AdjustTracker.track(TrackEvent.READING_MINUTE_60);
                    FacebookTracker.get().track("Tutorial completion");
                }, throwable -> {
                });


        Observable.timer(7200, TimeUnit.SECONDS)
                .compose(RxUtils.applySchedulers())
                .as(RxUtils.autoDisposeBindLife(this))
                .subscribe(aLong -> {
                    AdjustTracker.track(TrackEvent.READING_MINUTE_120);

                    FacebookTracker.get().track("donate");

                }, throwable -> {
                });
    }

    // ================================ method with life cycle ================================
    @Override
    protected void onResume() {
        // Hides the status bar again 500 ms after every resume. The timer is lifecycle-bound, so
        // it is dropped if the screen goes away first.
        super.onResume();
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(RxUtils.applySchedulers())
                .as(RxUtils.autoDisposeBindLife(this))
                .subscribe(
                        aLong -> immersiveHelper.mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init(),
                        throwable -> {
                        });
        // The batch unlock button is fetched again on every resume, so the menu picks up changes
        // made on other screens.
        getBatchUnlockButton();
    }

    @Override
    protected void onRestart() {
        // Reloads details from mStartChapter, which the page callbacks keep in step with the
        // visible page.
        super.onRestart();
        // 重载页面配置
        mPresenter.loadBookDetail(mStartChapter);

    }

    @Override
    protected void setLayout() {
        // FLAG_SECURE keeps this window's content out of screenshots, screen recordings and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_read_book);
    }

    @Override
    protected ReadBookPresenter initPresenter() {
        // A missing extra defaults to chapter 1, and values below 1 are raised to 1. A missing
        // book id becomes -1 and is passed to the presenter as is.
        mStartChapter = getIntent().getIntExtra("book_chapter", 1);
        if (mStartChapter < 1) {
            mStartChapter = 1;
        }
        int bookId = getIntent().getIntExtra("book_id", -1);
        return new ReadBookPresenter(this, bookId);
    }

    @Override
    protected void initWork() {
        // 页面配置 ~~ 底部和顶部的 边距的适配
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // The menu and guide overlays are padded by the status bar height so they sit below it.
        mPageMenu.setTopPadding(statusBarHeight);
        mBookGuideView.setTopPadding(statusBarHeight);
        // Order matters here. The adapter must exist before initPageView sets its unlock callbacks
        // and attaches it, and the dialogs read mPresenter.mBookId.
        initCatalog();
        initAdapter();
        initPageView();
        initPageMenu();
        initBookMoreDialog();
        initGooglePayDialog();
        // The loading state stays up until onLoadInitialSuccess or another load callback hides the
        // empty-error view.
        showLoadingDialog();
        refreshBookDetail();
        // Registers the page view as a lifecycle observer of this activity.
        mLifecycleRegistry.addObserver(mPageView);
        AdjustTracker.track(TrackEvent.READING_START);
        initReadingReporter();
    }

    /**
     * Starts all the initial requests and arms an 8 s timeout. If onLoadInitialSuccess has not
     * disposed mDisposableTag by then, the error view replaces the loading state. The error view's
     * retry button calls this again when the presenter holds no valid chapters.
     */
    private void refreshBookDetail() {
        // 获取一次 免费解锁 和 vip解锁的信息
        getBatchUnlockButton();
        specialProduct();
        mPresenter.getUnlockInfo();
        mPresenter.getReadProduct();
        mPresenter.getReadTaskList();
        mPresenter.loadBookDetail(mStartChapter);
        mDisposableTag = Observable.timer(8, TimeUnit.SECONDS)
                .compose(RxUtils.applySchedulers())
                .subscribe(aLong -> {
                    Log.e("TAG", "sss refreshBookDetail timer 00: " + aLong);
                    showEmptyErrorView("", "1");
                });
    }

    /**
     * 按翻页模式重置页面的布局管理器
     */
    private void resetPageManager(int pageMode) {
        // Mode 1 uses the page view's simulation layout manager; every other mode uses the linear
        // manager.
        if (pageMode == 1) {
            mPageView.resetSimulationManager(pageMode);
        } else {
            mPageView.resetLinearLayoutManager(pageMode);
        }
    }

    private void initAdapter() {
        mBookPageAdapter = new BookPageAdapter();
    }

    /**
     * 初始化目录
     */
    private void initCatalog() {
        // The drawer starts locked closed so an edge swipe cannot open it; only openChapterList
        // opens it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //注册监听
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {
            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                // The drawer is unlocked while open so it can be swiped shut, and is locked again
                // on close.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // A clickable drawer view consumes touches, so taps do not fall through to the
                // page view underneath.
                view.setClickable(true);
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });
        mCatalogView.setCatalogViewAction(new DrawerLayoutCatalogView.CatalogViewAction() {
            @Override
            public void onItemClick(CataloguesBean data) {
                if (null != mDrawerLayout)
                    mDrawerLayout.closeDrawers();
                if (data != null) {
                    mStartChapter = data.chapter;
                    if (mStartChapter < 1) {
                        mStartChapter = 1;
                    }
                    if (mPresenter != null) {
                        showLoadingDialog();
                        // A jump from chapter 5 or below to a chapter above 5 restarts ad pacing.
                        // For example, jumping from 3 to 40 sets both counters to 0, so the next
                        // interstitial needs interAdGap new turns.
                        if (mPresenter.getCurChapter() <= 5 && mStartChapter > 5) {
                            mPageSlideCount = mLastAdShowCount = 0;
                        }
                        // Replaces the whole page list around the chosen chapter;
                        // onLoadInitialSuccess then scrolls to it.
                        mPresenter.loadInitialChapters(mStartChapter);
                    }
                }
            }

            @Override
            public void onDetailClick() {
                if (null != mDrawerLayout)
                    mDrawerLayout.closeDrawers();

                Bundle bundle = new Bundle();
                // Forwards the same book id this screen was opened with.
                bundle.putInt("book_id", getIntent().getIntExtra("book_id", -1));
                JumpUtils.goActivity(ReadBookActivity.this, BookDetailActivity.class, bundle);
            }
        });
    }

    private void initGooglePayDialog() {
        // The dialog is created once, but the dismiss listener below is set on every call.
        if (null == mGooglePayDialog) {
            mGooglePayDialog = new GooglePayDialog(this, mPresenter.mBookId);
            mGooglePayDialog.setPayMenuAction(new GooglePayDialog.PayMenuAction() {
                @Override
                public void onPayConfirm(int unlockChapter, boolean autoUnlock) {
                    if (mPresenter != null) {
                        mPresenter.payOrder(ReadBookActivity.this);
                    }
                }

                @Override
                public void onAutoUnlock(boolean isAutoUnlock) {
                    if (null != mBookPageAdapter) {
                        // Rebinds all pages so the unlock views show the new auto-unlock choice.
                        mBookPageAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // Each close of the pay dialog hides the status bar again.
        mGooglePayDialog.setOnDismissListener(dialog -> immersiveHelper.mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init());
    }

    private void initPageMenu() {
        mPageMenu.setImmersionBar(immersiveHelper.mImmersionBar);
        mPageMenu.setMenuAction(new BookPageMenu.MenuAction() {

            @Override
            public void goBack() {
                finish();
            }

            @Override
            public void onMore() {
                // Opens the more dialog only when it is not already showing. Night mode and
                // feedback availability are read at the moment it opens.
                if (null != bookMoreDialog && !bookMoreDialog.isShowing()) {
                    bookMoreDialog.show(BookConfig.get().isNightMode(), isFeedbackEnable());
                }
            }

            @Override
            public void addToLibrary() {
                mPresenter.addToLibrary();
                TrackerManager.track("reading_click", "addBook");
            }

            @Override
            public void openChapterList() {
                BookDetailsBean bookDetailsBean = mPresenter.mBookDetailsBean;
                if (null != bookDetailsBean) {
                    // Fills the catalog from the presenter's current details and chapter just
                    // before opening. Nothing happens before details have loaded.
                    mCatalogView.setInfo(BookConfig.get().isNightMode(), bookDetailsBean, bookDetailsBean.getCatalogues(), mPresenter.getCurChapter());
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            }

            @Override
            public void upNightMode(boolean isNightMode) {
                // Night mode and page style share this path. The style goes to the background,
                // renderer and header, every page is rebound, and the pay dialog follows the mode.
                upPageViewStyle(isNightMode);
                mBookPageAdapter.notifyDataSetChanged();
                mGooglePayDialog.upNightMode(isNightMode);
            }

            @Override
            public void upTextSize(int textSize) {
                // Text size, line spacing and font all change pagination. Each one updates the
                // shared PageRender and then asks the presenter to repaginate. The result arrives
                // in onRebuildSuccess, which re-anchors by reading percent.
                PageRender.get().setTextSize(textSize);
                mPresenter.rebuildChapters();
            }

            @Override
            public void upPageStyle(boolean isNightMode, PageStyle pageStyle) {
                upPageViewStyle(isNightMode);
                mBookPageAdapter.notifyDataSetChanged();
                mGooglePayDialog.upNightMode(isNightMode);
            }

            @Override
            public void upLineSpacingRatio(float ratio) {
                PageRender.get().setLineSpacingRatio(ratio);
                mPresenter.rebuildChapters();
            }

            @Override
            public void upPageMode(int pageMode) {
                mPageView.getLastSelectedPosition();
                // The header is hidden in mode 1, matching initPageView.
                mPageHeader.setVisibility(pageMode == 1 ? View.GONE : View.VISIBLE);
                resetPageManager(pageMode);

                ZLogUtils.e("Bag upPageMode rebuildPosition :: " + mPageView.getLastSelectedPosition());
                // Repaginates after the layout manager swap so pages are laid out for the new
                // mode.
                mPresenter.rebuildChapters();
                // For modes other than 2, the guide is shown while its tip flag is still set.
                if (2 != pageMode && BookConfig.get().hasHBookGuideTips()) {
                    mBookGuideView.show(pageMode);
                }
            }

            @Override
            public void upTextFont(int font) {
                PageRender.get().setTextFont(font);
                mPresenter.rebuildChapters();
            }

            @Override
            public void onDownload() {
                // Batch unlock starts from the chapter currently being read.
                startActivity(new Intent(ReadBookActivity.this,
                        BatchUnlockActivity.class)
                        .putExtra("BatchUnlockActivity.booId", mPresenter.mBookId)
                        .putExtra("BatchUnlockActivity.startChapter", mPresenter.getCurChapter()));
            }

            @Override
            public void setAutoRead() {
                // Saves the current mode so it can be restored when auto-read stops. Auto-read
                // always runs in mode 2, and the code switches and repaginates only when not
                // already there.
                BookConfig.get().setPageModePre(BookConfig.get().getPageMode());
                if (mPageView.getPageMode() != 2) {
                    BookConfig.get().setPageMode(2);
                    mPageView.reSetPageModel();
                    mPresenter.rebuildChapters();
                }
                mPageView.setAutoRead(true);
            }
        });
    }

    private void initBookMoreDialog() {
        bookMoreDialog = new BookMoreDialog(this, mPresenter.mBookId,
                BookConfig.get().isNightMode(), isFeedbackEnable());
        bookMoreDialog.setMenuAction(new BookMoreDialog.MenuAction() {
            @Override
            public void onShare() {
                showBookShareDialog();
            }

            @Override
            public void onFeedback() {
                showBookFeedbackDialog();
            }

            @Override
            public void onAutoUnlock(boolean isAutoUnlock) {
                // Starts auto unlock from the current chapter with unlock type 0, the same type
                // used after a Google Play payment.
                mPresenter.autoUnlock(mPresenter.getCurChapter(), 0);
            }
        });
    }

    /**
     * 判断反馈是否可操作
     */
    private boolean isFeedbackEnable() {
        // Feedback is enabled when the visible page has type 0, or in mode 2 when the page before
        // it has type 0. Example: mode 2 at position 4, with item 3 of type 0 and item 4 of type
        // 1, gives true. An exception in the first lookup gives false; an exception in the second
        // falls back to the mode-2 result.
        try {
            if (null == mPageView) {
                return false;
            }
            boolean isFeedback = 2 == mPageView.getPageMode()
                    && mLastVisiblePosition > 0
                    && mBookPageAdapter.getItem(mLastVisiblePosition - 1).getType() == 0;
            try {
                if (mLastVisiblePosition >= 0) {
                    TextPage textPage = mBookPageAdapter.getItem(mLastVisiblePosition);
                    return isFeedback || textPage.getType() == 0;
                } else {
                    return isFeedback;
                }
            } catch (Exception e) {
                return isFeedback;
            }

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 分享
     */
    private void showBookShareDialog() {
        if (mPresenter.mBookDetailsBean != null) {
            new XShare.Builder(this)
                    .setShareInfo(mPresenter.mBookDetailsBean)
                    .setIsDarkMode(BookConfig.get().isNightMode())
                    .create().show();
        }
    }

    /**
     * 反馈弹窗
     */
    private void showBookFeedbackDialog() {
        BookFeedbackDialog feedbackDialog = new BookFeedbackDialog(this, BookConfig.get().isNightMode());
        feedbackDialog.setMenuAction((type, feedback) -> {
            String lastContent = "";
            // The feedback text is the visible page's content. In mode 2 it is prefixed by the
            // previous page's content and a space. The chapter reported is that of the visible
            // page.
            if (2 == mPageView.getPageMode() && mLastVisiblePosition > 0) {
                lastContent = mBookPageAdapter.getItem(mLastVisiblePosition - 1).getContent();
            }
            if (mLastVisiblePosition >= 0) {
                TextPage textPage = mBookPageAdapter.getItem(mLastVisiblePosition);
                String content = lastContent + " " + textPage.getContent();
                mPresenter.feedbackBookDetail(type, feedback, textPage.getChapter(), content);
            }
        });
        feedbackDialog.show();
    }

    private void initPageView() {
        // 页面的模式
        int pageMode = BookConfig.get().getPageMode();
        // Page mode and style come from the persisted BookConfig, so the reader reopens as last
        // configured.
        mPageView.initPageModel(pageMode);
        mPageHeader.setVisibility(pageMode == 1 ? View.GONE : View.VISIBLE);
        upPageViewStyle(BookConfig.get().isNightMode());
        mPageHeader.setOnDialogDismissListener(dialog -> immersiveHelper.mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init());
        mPageView.setOnPageGestureListener(new BookPageView.OnPageGestureListener() {
            @Override
            public void onCenterRectClick() {
                // A tap in the centre area opens the menu with the current bookshelf state. This
                // reads mBookDetailsBean, so it relies on details having loaded.
                mPageMenu.show(mPresenter.mBookDetailsBean.isOnBookshelf());
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                if (null == mPageView) {
                    return;
                }
                // Reaching an unlock page during auto-read stops scrolling and snaps that page
                // fully into view. It also restores the mode saved by setAutoRead, swapping only
                // the layout manager.
                if (mBookPageAdapter.isUnlockType(position) && mPageView.isAutoReading()) {
                    mPageView.setAutoRead(false);
                    mPageView.scrollToPositionFullVisible(position);
                    if (BookConfig.get().getPageMode() != BookConfig.get().getPageModePre()) {
                        BookConfig.get().setPageMode(BookConfig.get().getPageModePre());
                        resetPageManager(BookConfig.get().getPageMode());
                    }
                }
                // mStartChapter follows the visible page for use by onRestart.
                mStartChapter = mBookPageAdapter.getItem(position).getChapter();
                mPageSlideCount++;
                // Reading time is charged to the page being left, so this must run before
                // mLastVisiblePosition is overwritten.
                addReadDuration(mLastVisiblePosition);
                mLastVisiblePosition = position;
                ZLogUtils.e("Bag onPageSelected position ::" + position);
                refreshPageHeader(position);
                if (isNext) {
                    // Landing on the first page of the next chapter loads one more chapter ahead.
                    // onLoadMoreSuccess then keeps this page in place after the list changes.
                    if (mPresenter.isFirstPageInNextChapter(position)) {
                        AdjustTracker.trackChapterProgress();
                        Log.e("nino", "加载下一章");
                        mPresenter.loadMoreNextChapter();
                        // Entering the first chapter after the free range starts a fresh ad
                        // window. Both counters go to 0 and the clock restarts, so the first
                        // paid-chapter interstitial comes interAdGap turns in.
                        if (mPresenter.getCurChapter() == mPresenter.mBookDetailsBean.getFreeChapter() + 1) {
                            mPageSlideCount = mLastAdShowCount = 0;
                            mStartTime = System.currentTimeMillis() / 1000L;
                        }
                    }
                } else {
                    if (mPresenter.isLastPageInPrevChapter(position)) {
                        AdjustTracker.trackChapterProgress();
                        mPresenter.loadMorePrevChapter();
                    }
                }
                // Ads are considered only when enabled, when the book is not coin-unlocked and
                // when the current chapter is past the free range.
                if (isInterShow && !mPresenter.isCoinUnlocked() && mPresenter.getCurChapter() > mPresenter.mBookDetailsBean.getFreeChapter()) { // 免费章节内不展示广告
                    int now = (int) (System.currentTimeMillis() / 1000L);
                    // An ad shows when the turn count hits exactly interAdGap, or when at least
                    // interAdGap turns and interAdGapSeconds have passed since the last one. With
                    // defaults 5 and 200, turn 5 shows regardless of time. After that, with
                    // mLastAdShowCount at 5, turn 10 shows only if 200 s have passed; otherwise
                    // the check repeats on each later turn.
                    if (mPageSlideCount == interAdGap || ((mPageSlideCount - mLastAdShowCount) >= interAdGap && ((now - mStartTime) >= interAdGapSeconds))) {
                        // The counters move only when the ad manager reports a shown ad. A failed
                        // show is retried on later turns once both the turn and time rules hold.
                        if (showInterstitialAd()) {
                            mStartTime = now;
                            mLastAdShowCount = mPageSlideCount;
                        }
                    }
                }
            }

            @Override
            public void onPageCannotScroll(int position, boolean isNext) {
                if (isNext) {
                    // At the end of the last chapter, auto-read stops and the saved mode is
                    // restored before the end-of-book screen opens.
                    if (mPresenter.isLastBookChapter()) {//下一章到头了.
                        if (mPageView.isAutoReading()) {
                            mPageView.setAutoRead(false);
                            if (BookConfig.get().getPageModePre() != 2) {
                                BookConfig.get().setPageMode(BookConfig.get().getPageModePre());
                                resetPageManager(BookConfig.get().getPageMode());
                                mPresenter.rebuildChapters();
                            }
                        }
                        ReadLastActivity.start(ReadBookActivity.this, mPresenter.mBookDetailsBean);
                    } else {
                        // A blocked forward scroll on a page that is not an unlock page shows the
                        // error view and requests the next chapter again; unlock pages are left
                        // alone.
                        if (!mBookPageAdapter.isUnlockType(position)) {
                            Log.e("nino", "onPageCannotScroll:error");
                            showEmptyErrorView("", "2");
                            mPresenter.loadMoreNextChapter();
                        }
                    }
                } else {
                    // At the first chapter, a blocked backward scroll only shows a toast.
                    if (mPresenter.isFirstBookChapter()) {
                        //上一章到头了
                        UIUtil.showShortToast(R.string.txt_had_first_page);
                    }
                }
            }

            // Repeats onPageSelected's bookkeeping, chapter loading and ad pacing, but without the
            // auto-read handling. A change to either method must be mirrored in the other.
            @Override
            public void onNextPage(int index, boolean isNext) {
                Log.e("nino", "下一章 position：" + index);
                if (mPageView == null) {
                    return;
                }
                mPageSlideCount++;
                addReadDuration(mLastVisiblePosition);
                mLastVisiblePosition = index;
                mStartChapter = mBookPageAdapter.getItem(index).getChapter();
                ZLogUtils.e("Bag onNextPage position ::" + index);
                refreshPageHeader(index);
                if (isNext) {
                    if (mPresenter.isFirstPageInNextChapter(index)) {
                        AdjustTracker.trackChapterProgress();
                        mPresenter.loadMoreNextChapter();
                        if (mPresenter.getCurChapter() == mPresenter.mBookDetailsBean.getFreeChapter() + 1) {
                            mPageSlideCount = mLastAdShowCount = 0;
                            mStartTime = System.currentTimeMillis() / 1000L;
                        }
                    }
                } else {
                    if (mPresenter.isLastPageInPrevChapter(index)) {
                        AdjustTracker.trackChapterProgress();
                        mPresenter.loadMorePrevChapter();
                    }
                }
                if (isInterShow && !mPresenter.isCoinUnlocked() && mPresenter.getCurChapter() > mPresenter.mBookDetailsBean.getFreeChapter()) { // 免费章节内不展示广告
                    int now = (int) (System.currentTimeMillis() / 1000L);
                    if (mPageSlideCount == interAdGap || ((mPageSlideCount - mLastAdShowCount) >= interAdGap && ((now - mStartTime) >= interAdGapSeconds))) {
                        if (showInterstitialAd()) {
                            mStartTime = now;
                            mLastAdShowCount = mPageSlideCount;
                        }
                    }
                }
            }
        });
        // When auto-read ends, the mode saved in pageModePre is restored and pages are
        // repaginated, unless that mode was 2.
        mPageView.setOnAutoReadStateChangeListener(isAutoReading -> {
            if (!isAutoReading) {
                if (BookConfig.get().getPageModePre() != 2) {
                    BookConfig.get().setPageMode(BookConfig.get().getPageModePre());
                    resetPageManager(BookConfig.get().getPageMode());
                    mPresenter.rebuildChapters();
                }
            }
        });
        mBookPageAdapter.setChapterUnLockAction(new ChapterUnlockView.ChapterUnLockAction() {
                    @Override
                    public void onPurchase(int unlockChapter) {
                        // A special product with a URL sends the purchase to the browser.
                        // Otherwise the Google Play dialog opens for this chapter, unless it is
                        // already showing.
                        if (null != mSpecialProductData && !TextUtils.isEmpty(mSpecialProductData.getUrl())) {
                            H5ProtocolCompat.gotoBrowserPay(ReadBookActivity.this, mSpecialProductData.getUrl());
                        } else {
                            if (null != mGooglePayDialog
                                    && !mGooglePayDialog.isShowing()) {
                                mGooglePayDialog.show(unlockChapter, mPresenter.mBookProductBean);
                            }
                        }
                    }

                    @Override
                    public void onVideoUnlock(int unlockChapter) {
                        // Stored before the ad starts because onReward receives only ad info and
                        // needs the chapter.
                        mUnlockChapter = unlockChapter;
                        mPresenter.startVideoAd(unlockChapter, 1);
                        // If no ad can be shown, a loading toast appears; startVideoAd has already
                        // been called either way.
                        if (!showRewardAd()) {
                            UIUtil.showShortToast(R.string.ad_is_loading);
                        }
                    }

                    @Override
                    public void onAccountUnlock(int unlockChapter, int unlockType, boolean autoUnlock) {
                        // Only unlock type 0 is reported to the trackers.
                        if (unlockType == 0) {
                            AdjustTracker.track(TrackEvent.UNLOCK_CLICK);
                            FacebookTracker.get().track("Achievement unlock");
                        }
                        if (null == mPresenter) {
                            return;
                        }
                        // The autoUnlock flag from the unlock view picks which presenter call
                        // handles the unlock.
                        if (autoUnlock) {
                            mPresenter.autoUnlock(unlockChapter, unlockType);
                        } else {
                            mPresenter.accountUnlock(unlockChapter, unlockType);
                        }
                    }

                    @Override
                    public void onAutoUnlock(int unlockChapter, int unlockType) {
                        // Only rebinds the pages so the unlock views show the new setting.
                        mBookPageAdapter.notifyDataSetChanged();
                    }
                }

        );
        // The adapter is attached last, after all its callbacks are in place.
        mPageView.setAdapter(mBookPageAdapter);
    }

    /**
     * Returns whether the ad manager showed an interstitial. The shared listener reports display,
     * click and close events to the tracker.
     */
    private boolean showInterstitialAd() {
        if (mInterListener == null) {
            mInterListener = new ATSimpleInterstitialListener() {
                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    super.onInterstitialAdShow(entity);
                    TrackerManager.track("ads_int_reading", "display");
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    super.onInterstitialAdClicked(entity);
                    TrackerManager.track("ads_int_reading", "click");
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    super.onInterstitialAdClose(entity);
                    TrackerManager.track("ads_int_reading", "request");
                }
            };
        }
        return TopOnAdManager.get().showInterstitialAd(this, mInterListener);
    }

    private boolean showRewardAd() {
        if (mRewardAdListener == null) {
            mRewardAdListener = new ATSimpleRewardVideoListener() {

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    super.onRewardedVideoAdPlayStart(entity);
                    TrackerManager.track("ads_rv_unlock", "display");
                }


                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    super.onRewardedVideoAdPlayClicked(entity);
                    TrackerManager.track("ads_rv_unlock", "click");
                }


                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    super.onRewardedVideoAdClosed(entity);
                    TrackerManager.track("ads_rv_unlock", "request");
                }


                @Override
                public void onReward(ATAdInfo entity) {
                    // Completes the unlock for mUnlockChapter with the same type 1 that was passed
                    // to startVideoAd.
                    if (null != mPresenter) {
                        mPresenter.finishVideoAd(mUnlockChapter, 1);
                    }
                }
            };
        }
        return TopOnAdManager.get().showRewardAd(this, mRewardAdListener);
    }

    /**
     * The status bar keeps light icons in both modes. The chosen style goes to the background
     * view, the shared PageRender and the header.
     */
    private void upPageViewStyle(boolean night) {
        immersiveHelper.mImmersionBar
                .statusBarDarkFont(false)
                .init();
        PageStyle pageStyle = BookConfig.get().getPageStyle(night);
        mPageBackground.setBackgroundResource(pageStyle.getBgResource());
        PageRender.get().setPageStyle(pageStyle);
        mPageHeader.upPageStyle(night, pageStyle);
    }

    /**
     * Adds the time spent on the page at position to mReadDuration, skipping type 1 pages and null
     * items. Only gaps strictly between 1 s and 3 min count, in whole seconds. A gap of 45,600 ms
     * adds 45; gaps of 500 ms or 200,000 ms add nothing but still restart the page clock. Each
     * counted gap also lets the presenter check read tasks.
     */
    private void addReadDuration(int position) {
        TextPage textPage = mBookPageAdapter.getItem(position);
        if (null != textPage && textPage.getType() != 1) {
            long now = System.currentTimeMillis();
            long duration = now - mLastPageStartTime;
            if (duration > 1 * 1000 && duration < 3 * 60 * 1000) {
                mReadDuration += duration / 1000;
                //阅读任务
                mPresenter.checkReadTask(mReadDuration);
            }
            mLastPageStartTime = now;
            ZLogUtils.d("mReadDuration" + mReadDuration);
            // From 900 s on, every later call on a non-type-1 page calls showScoreReadBook,
            // whether or not the gap counted.
            if (mReadDuration >= 15 * 60) {
                showScoreReadBook();
            }
        }

    }

    // =============================== pageview listener ===============================
    private void refreshPageHeader(int position) {
        // Also moves mLastVisiblePosition, so scrolling callers keep the saved position in step.
        // An empty title or progress leaves the previous header text. Type 1 pages show the coin
        // area together with the special product.
        ZLogUtils.e("Bag refreshPageHeader position ::" + position);
        mLastVisiblePosition = position;
        TextPage textPage = mBookPageAdapter.getItem(position);
        if (null == textPage) {
            return;
        }
        String title = textPage.getTitle();
        if (null != mPageHeader) {
            if (!TextUtils.isEmpty(title)) {
                mPageHeader.setTitle(title);
            }
            String progress = textPage.getProgress();
            ZLogUtils.e("Bag refreshPageHeader progress ::" + progress);
            if (!TextUtils.isEmpty(progress)) {
                mPageHeader.setProgress(progress);
            }
            if (textPage.getType() == 1) {
                mPageHeader.setCoinVisibility(View.VISIBLE);
                mPageHeader.setSpecialProduct(mSpecialProductData);
            } else {
                mPageHeader.setCoinVisibility(View.GONE);
            }
        }
    }

    // ================================ presenter interface =====================================
    @Override
    public void onLoadBookDetailSuccess(BookDetailsBean bean) {
        curBookFree = bean.getIsFree();
        // VIP users never get interstitials. Others read the stored flag, gap and seconds with
        // defaults true, 5 and 200, and lose ads when the book is coin-unlocked.
        if (!SpUtils.isVipUser()) {
            isInterShow = SpUtils.getBoolean(this, "interShow", true);
            isInterShow = isInterShow && !mPresenter.isCoinUnlocked();
            interAdGap = SpUtils.getInt(this, "interAdGap", 5);
            interAdGapSeconds = SpUtils.getInt(this, "adGapSeconds", 200);
        } else {
            isInterShow = false;
        }
        // While the vertical guide tip is pending, the guide and menu are shown; otherwise the
        // status bar is hidden for reading.
        if (BookConfig.get().hasVBookGuideTips()) {
            mBookGuideView.show(2);
            mPageMenu.show(bean.isOnBookshelf());
        } else {
            immersiveHelper.mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }
    }


    @Override
    public void onLoadInitialSuccess(TextChapterCache textChapterCache) {
        // Cancels the 8 s timeout so a late error view cannot cover the loaded pages.
        if (mDisposableTag != null && !mDisposableTag.isDisposed()) {
            mDisposableTag.dispose();
        }
        hideEmptyErrorView();
        // An empty cache leaves the loader hidden with nothing new shown.
        if (mPageView == null || !textChapterCache.isNotNull()) {
            return;
        }
        // Starts the ad time window at load.
        mStartTime = (int) (System.currentTimeMillis() / 1000L);
        refreshTxtChapters(textChapterCache);
        // Pages are shown even before details arrive; positioning and the menu title wait for
        // them.
        if (mPresenter.mBookDetailsBean == null) return;
        // If the saved progress chapter is the one being opened, reading resumes at the saved
        // position. Otherwise it opens the first page of the current chapter, which comes after
        // all the previous-chapter pages. With 12 previous pages, that is position 12.
        if (mPresenter.mBookDetailsBean.getProgress() == mStartChapter) { // 继续阅读
            int position = mPresenter.getReadHistoryPosition();

            mPageView.scrollToPosition(position);
            ZLogUtils.e("Bag onLoadInitialSuccess 11  position ::" + position);
            refreshPageHeader(position);
        } else {
            int position = textChapterCache.getPrevChapterPageSize();
            mPageView.scrollToPosition(position);
            ZLogUtils.e("Bag onLoadInitialSuccess 22  position ::" + position);
            refreshPageHeader(position);
        }
        if (null != mPageMenu) mPageMenu.setTopMenuTitle(mPresenter.mBookDetailsBean.getBookName());
    }

    @Override
    public void onRebuildSuccess(TextChapterCache textChapterCache) {
        hideEmptyErrorView();
        if (mPageView == null || !textChapterCache.isNotNull()) {
            return;
        }
        // Captures the visible page before the list is replaced. The presenter then maps that
        // page's reading percent to an index in the new pagination.
        TextPage textPage = mBookPageAdapter.getItem(mLastVisiblePosition);
        ZLogUtils.e("Bag onRebuildSuccess mLastVisiblePosition 11 ::" + mLastVisiblePosition);
        refreshTxtChapters(textChapterCache);
        if (null != textPage) {
            mLastVisiblePosition = mPresenter.getReadHistoryPosition(textPage.getPercent());
            ZLogUtils.e("Bag onRebuildSuccess mLastVisiblePosition 22 ::" + mLastVisiblePosition);
        }
        mPageView.scrollToPositionWithOffset(mLastVisiblePosition);
        ZLogUtils.e("Bag onRebuildSuccess mLastVisiblePosition 33 ::" + mLastVisiblePosition);
        refreshPageHeader(mLastVisiblePosition);

    }

    @Override
    public void onLoadMoreSuccess(TextChapterCache textChapterCache) {
        hideEmptyErrorView();
        if (mPageView == null || !textChapterCache.isNotNull()) {
            return;
        }
        // The page object is captured before the list changes because adding a previous chapter
        // shifts every index. The same object is then found by equals in the new list; if it is
        // absent, getItemPosition yields 0.
        TextPage textPage = mBookPageAdapter.getItem(mLastVisiblePosition);
        mPageView.resetSimulationStatus();
        refreshTxtChapters(textChapterCache);
        if (null != textPage) {
            int position = getItemPosition(textPage);
            mPageView.scrollToPositionWithOffset(position);
            ZLogUtils.e("Bag onLoadMoreSuccess position ::" + position);
            refreshPageHeader(position);
        }
    }

    @Override
    public void unlockSuccess(int unlockChapter) {
        // Reloads pages around the unlocked chapter behind the loader, so the unlocked content
        // replaces the locked page.
        if (mPresenter != null) {
            showLoadingDialog();
            mPresenter.loadInitialChapters(unlockChapter);
        }
    }

    @Override
    public void onGooglePaySuccess(String orderId) {
        mGooglePayDialog.dismiss();
        showPaySuccessDialog();
        if (null == mPresenter) {
            return;
        }
        // The chapter and auto-unlock choice are read from the dialog after it is dismissed. The
        // unlock uses type 0, and product info is fetched again.
        int unlockChapter = mGooglePayDialog.getUnlockChapter();
        if (mGooglePayDialog.isAutoUnlock()) {
            mPresenter.autoUnlock(unlockChapter, 0);
        } else {
            mPresenter.accountUnlock(unlockChapter, 0);
        }
        mPresenter.getReadProduct();
    }

    @Override
    public void onGooglePayCancel() {
        showPayFeedbackDialog();
    }

    private void showPaySuccessDialog() {
        PaySuccessDialog paySuccessDialog = new PaySuccessDialog(this, BookConfig.get().isNightMode(),
                R.string.you_have_successfully_purchased_coins);
        paySuccessDialog.setMenuAction(() -> {
            // The follow-up runs only while the payment_successful preference is false.
            if (!SpUtils.getBoolean(Utils.getApp(), "payment_successful", false)) {
                showScoreGooglePay();
            }
        });
        paySuccessDialog.show();
    }

    private void showPayFeedbackDialog() {
        PayFeedbackDialog payFeedbackDialog = new PayFeedbackDialog(this, BookConfig.get().isNightMode());
        payFeedbackDialog.setMenuAction((type, feedback) -> {
            if (null == mPresenter) {
                return;
            }
            mPresenter.feedbackPayCancel(type, feedback);
        });
        payFeedbackDialog.show();
    }

    @Override
    public void switchAutoUnlockSuccess() {
        // Marks the pay dialog as auto-unlock on and rebinds the pages.
        mGooglePayDialog.upAutoUnlock(true);
        mBookPageAdapter.notifyDataSetChanged();
    }

    @Override
    public void addToLibrarySuccess(AddBookshelf bookshelf) {
        // Updates the menu and the cached details, and posts AddToLibraryEvent with the book id so
        // subscribers can update their shelf state. An award above 0 shows the bonus dialog
        // instead of the plain message.
        mPageMenu.setAddToLibrary(true);
        if (null != mPresenter && mPresenter.mBookDetailsBean != null) {
            mPresenter.mBookDetailsBean.setOnBookshelf(true);
            EventBus.getDefault().post(new AddToLibraryEvent(mPresenter.mBookDetailsBean.getBookId(), true));
        }
        if (null != bookshelf && bookshelf.getAwardAmount() > 0) {
            showAddLibraryDialog(bookshelf.getAwardAmount());
        } else {
            showMessage(R.string.add_library_success);
        }
    }

    public void showAddLibraryDialog(int awardAmount) {
        // The dialog is built once and reused on later calls.
        if (null == mAddLibraryDialog) {
            mAddLibraryDialog = new MyCustomDialog
                    .Builder(this, R.style.translate_no_tittle_dialog)
                    .setContentResId(R.layout.dialog_coin_award)
                    .setText(R.id.tv_title, getResources().getString(R.string.added_to_library_award_n_bonus, awardAmount))
                    .setText(R.id.tv_left, getResources().getString(R.string.ok))
                    .setText(R.id.tv_understand, getResources().getString(R.string.check))
                    .setViewClick(R.id.tv_left, (dialog, view) -> {

                    })
                    .setViewClick(R.id.tv_understand, (dialog, view) -> {
                        // The check button opens an in-app web page under HttpCons.WEB_HOST.
                        JumpUtils.goH5Activity(this, HttpCons.WEB_HOST + "#/welfareNew?hideNav=1");
                    })
                    .setWidth(305)
                    .setHeight(0)
                    .build();
        }
        UIUtil.showDialogSafely(mAddLibraryDialog);
    }

    // ================================ custom method =========================================

    public void refreshTxtChapters(TextChapterCache textChapterCache) {
        // Flattens the three cached chapters in the order previous, current, next. Positions stay
        // contiguous, and the current chapter starts at the previous chapter's page count.
        List<TextPage> textPages = new ArrayList<>();
        textPages.addAll(textChapterCache.getPrevTxtChapter());
        textPages.addAll(textChapterCache.getCurTxtChapter());
        textPages.addAll(textChapterCache.getNextTxtChapter());
        // The adapter receives whatever special product is held at this moment.
        mBookPageAdapter.reset(mPresenter.mBookDetailsBean, textPages, mSpecialProductData);
    }

    /**
     * Linear search by equals over the adapter's items. It returns 0 when the page is absent,
     * which scrolls to the start of the list.
     */
    public int getItemPosition(TextPage page) {
        List<TextPage> texts = mBookPageAdapter.getItems();

        for (int i = 0; i < texts.size(); i++) {
            if (page.equals(texts.get(i))) {
                return i;
            }
        }
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToLibraryEvent(AddToLibraryEvent event) {
        // Updates the shelf state only for the same book id.
        if (mPresenter != null && null != mPresenter.mBookDetailsBean &&
                mPresenter.mBookDetailsBean.getBookId() == event.mBookId) {
            mPresenter.mBookDetailsBean.setOnBookshelf(event.isOnLibrary);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookFinishEvent(BookFinishEvent event) {
        if (mPresenter != null && null != mPresenter.mBookDetailsBean &&
                mPresenter.mBookDetailsBean.getBookId() == event.mBookId) {
            // Closes only when the event's book id matches this book.
            finish();
        }
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void showLoadingDialog() {
        if (null == emptyErrorView) {
            return;
        }
        // Loading uses the same EmptyErrorView as errors, in its "2" state. hideLoadingDialog or
        // hideEmptyErrorView hides it.
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void hideLoadingDialog() {
        if (null == emptyErrorView) {
            return;
        }
        emptyErrorView.setVisibilityGone();
    }

    @Override
    public void hideEmptyErrorView() {
        if (null == emptyErrorView) {
            return;
        }

        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyErrorView(String errorMsg, String msgType) {
        if (null == emptyErrorView) {
            return;
        }
        // The background matches the current day or night page style.
        emptyErrorView.setEmptyBackgroundResource(BookConfig.get().getPageStyle(BookConfig.get().isNightMode()).getBgResource());
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(errorMsg, msgType);
        // On retry, network state is only logged. If the presenter still has valid chapters, only
        // the next chapter is requested again. Otherwise the whole start sequence reruns with a
        // fresh timeout.
        emptyErrorView.getBtnAction().setOnClickListener(v -> {
            boolean isConnected = NetworkUtils.isConnected();
            boolean isConnectedByPing = NetworkUtils.isAvailableByPing();

            Log.e("TAG", "sss isConnected : " + isConnected);
            Log.e("TAG", "sss showEmptyErrorView availableByPing: " + isConnectedByPing);
            showLoadingDialog();
            Log.e("TAG", "sss showEmptyErrorView mPresenter.isValidTxtChapters() : " + mPresenter.isValidTxtChapters());
            if (mPresenter.isValidTxtChapters()) {
                mPresenter.loadMoreNextChapter();
            } else {
                refreshBookDetail();
            }
        });
    }

    @Override
    public void doneReadTask(ReadTaskBean data) {
        // The tracked label uses whole minutes by integer division: a needTime of 900 gives 15.
        TrackerManager.track("EarnBonus_Click",
                getString(R.string.read_time_min, data.getNeedTime() / 60));
        // Passes the task to saveReadHistory along with position and duration.
        saveReadHistory(data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mPageView) {
            mPageView.stopScroll();
        }
        // History is saved on every pause with no task data, after scrolling stops.
        saveReadHistory(null);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Detaches the callbacks held by views and dialogs. Any exception is ignored so the rest
        // of the teardown still runs.
        try {
            removeAllPageListeners();
        } catch (Exception e) {
        }
        if (bookMoreDialog != null && bookMoreDialog.isShowing()) {
            bookMoreDialog.dismiss();
        }
        if (mDisposableTag != null && !mDisposableTag.isDisposed()) {
            // The 8 s timeout is not lifecycle-bound, so it is disposed here.
            mDisposableTag.dispose();
        }
    }

    /**
     * Does nothing before the presenter and page view exist, or for a null page. Otherwise it
     * saves the chapter and percent of the last visible page with the total seconds read.
     */
    private void saveReadHistory(ReadTaskBean data) {
        if (null == mPresenter || null == mPageView) {
            return;
        }
        if (mLastVisiblePosition >= 0) {
            TextPage textPage = mBookPageAdapter.getItem(mLastVisiblePosition);
            if (null != textPage) {
                mPresenter.saveReadHistory(textPage.getChapter(), textPage.getPercent(), mReadDuration, data);
            }
        }
    }

    /**
     * A non-null result updates the menu's batch unlock button, and errors go to RxUtils.accept.
     * The call is lifecycle-bound, so a late reply after leaving is dropped.
     */
    private void getBatchUnlockButton() {
        NetworkManager.getInstance().getApiInterface().getBatchUnlockButton(mPresenter.mBookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .as(RxUtils.autoDisposeBindLife(this))
                .subscribe(button -> {
                    if (button != null) {
                        mPageMenu.setBatchUnlockButton(button);
                    }
                }, RxUtils::accept);
    }

    /**
     * Keeps the last non-null special product from a code 0 reply. Other codes, null data and
     * errors leave the previous value. The value feeds purchase routing, the header and the
     * adapter.
     */
    private void specialProduct() {
        NetworkManager.getInstance().getApiInterface().specialProduct()
                .compose(RxUtils.applySchedulers())
                .as(RxUtils.autoDisposeBindLife(this))
                .subscribe(data -> {
                    if (data.getCode() == 0) {
                        SpecialProductBean specialProduct = data.getData();
                        if (specialProduct != null) {
                            mSpecialProductData = specialProduct;
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * The extra keys must match those read in initPresenter.
     */
    public static void start(Context context, int bookId, int chapter) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        bundle.putInt("book_chapter", chapter);
        JumpUtils.goActivity(context, ReadBookActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadStateChange(String event) {
        // Toggles the menu's download indicator from String events; other strings are ignored.
        if (TextUtils.equals(event, "BOOK_BATCH_DOWNLOADED")) {
            mPageMenu.setDownloadState(false);
        } else if (TextUtils.equals(event, "BOOK_BATCH_DOWNLOADING")) {
            mPageMenu.setDownloadState(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNovelModify(Object event) {
        // The Object parameter lets EventBus deliver events of any type here. Only events whose
        // toString is BOOK_AUTO_UNLOCK_CHANGE refresh the unlock info.
        if (TextUtils.equals(event.toString(), "BOOK_AUTO_UNLOCK_CHANGE")) {
            mPresenter.getUnlockInfo();
        }
    }


    private void showScoreReadBook() {
    }

    private void showScoreGooglePay() {
    }

    /**
     * Back first closes an open catalog drawer, and leaves the screen only when the drawer is
     * already closed.
     */
    @Override
    public void onBackPressed() {
        //侧滑栏打开时先把它关闭
        if (mDrawerLayout != null && !mDrawerLayout.isDrawerOpen(mCatalogView)) {
            super.onBackPressed();
        } else if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawers();
        }
    }

    /**
     * Clears the callbacks set by the init methods so views and dialogs no longer call into this
     * activity after destroy.
     */
    private void removeAllPageListeners() {
        if (null != mDrawerLayout) {
            mDrawerLayout.closeDrawers();
        }

        if (null != mCatalogView) {
            mCatalogView.onDestroyView();
        }
        if (null != bookMoreDialog) {
            bookMoreDialog.setMenuAction(null);
        }
        if (null != mPageMenu) {
            mPageMenu.setMenuAction(null);
        }
        if (null != mPageView) {
            mPageView.setOnPageGestureListener(null);
        }
        if (null != mBookPageAdapter) {
            mBookPageAdapter.setChapterUnLockAction(null);
        }

    }
}
