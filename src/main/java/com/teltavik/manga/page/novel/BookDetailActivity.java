/*
 * Shows the detail page for one book, with a gallery banner of several books at the top whose
 * selected page decides which book fills the detail area. The presenter answers requests through
 * the view callbacks (bookDetailData, bookCatalogData, setRecommend, showBatchUnlockButton,
 * onBookShelfChanged), and each one fills its part of the screen. Click handlers, EventBus
 * subscribers and onResume all read the shared fields mDetailBean (the book on screen) and
 * mDeanData (the banner list). Selecting a banner page redraws the details at once, and when the
 * swipe settles the page asks again for that book's catalog, recommendations and batch-unlock
 * button. The catalog drawer opens only from its button, and scrolling fades in a toolbar title.
 */
package com.teltavik.manga.page.novel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.account.IAccountState;
import com.teltavik.manga.base.cache.BookManagerEvent;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.db.ReadHistoryRepository;
import com.teltavik.manga.base.h5protocol.H5ProtocolCompat;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.utils.AppUtils;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.StringToListUtils;
import com.teltavik.manga.base.utils.SvgaUtils;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.widgets.DrawerLayoutCatalogView;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.base.widgets.ExpandableTextView;
import com.teltavik.manga.base.widgets.MyCustomDialog;
import com.teltavik.manga.base.widgets.RatingBar;
import com.teltavik.manga.base.widgets.ZoomOutPageTransformer;
import com.teltavik.manga.page.discover.ClassifyDetailActivity;
import com.teltavik.manga.page.discover.bean.CategoryTagBean;
import com.teltavik.manga.page.library.event.AddToLibraryEvent;
import com.teltavik.manga.page.novel.adapter.BookDetailImageAdapter;
import com.teltavik.manga.page.novel.adapter.BookDetailSimilarBooksAdapter;
import com.teltavik.manga.page.novel.adapter.BookDetailTagsAdapter;
import com.teltavik.manga.page.novel.bean.AddBookshelf;
import com.teltavik.manga.page.novel.bean.BatchUnlockButton;
import com.teltavik.manga.page.novel.bean.BookDetailCataloguesBean;
import com.teltavik.manga.page.novel.bean.BookDetailsBean;
import com.teltavik.manga.page.novel.bean.CataloguesBean;
import com.teltavik.manga.page.novel.bean.RecommendData;
import com.teltavik.manga.page.novel.event.BookEvent;
import com.teltavik.manga.page.novel.model.PageLoader;
import com.teltavik.manga.page.novel.mvp.BookDetailContract;
import com.teltavik.manga.page.novel.mvp.BookDetailPresenter;
import com.teltavik.manga.page.share.XShare;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.AlphaPageTransformer;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookDetailActivity extends BaseMvpActivity<BookDetailContract.BookDetailPresenter> implements BookDetailContract.BookDetailView, IAccountState {
    @BindView(R.id.clChapterOneContent)
    ConstraintLayout clChapterOneContent;
    @BindView(R.id.clIntro)
    ConstraintLayout clIntro;
    @BindView(R.id.clTags)
    ConstraintLayout clTags;
    @BindView(R.id.dlDrawerLayout)
    DrawerLayout dlDrawerLayout;
    @BindView(R.id.dlDrawerLayoutCatalogView)
    DrawerLayoutCatalogView dlDrawerLayoutCatalogView;
    @BindView(R.id.fl_download_container)
    FrameLayout downloadContainer;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.ivBanner)
    AppCompatImageView ivBanner;
    @BindView(R.id.iv_discount)
    TextView ivDiscount;
    @BindView(R.id.ivLikeAdd)
    ImageView ivLikeAdd;
    @BindView(R.id.ivLikeDel)
    ImageView ivLikeDel;
    @BindView(R.id.llRefresh)
    LinearLayoutCompat llRefresh;
    @BindView(R.id.llTypes)
    LinearLayoutCompat llTypes;
    @BindView(R.id.mViewPage)
    Banner mBanner;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.recommendRecyclerView)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.rlBanner)
    FrameLayout rlBanner;
    @BindView(R.id.rvTags)
    RecyclerView rvTags;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.svImage)
    SVGAImageView svImage;
    @BindView(R.id.tvAdventureNum)
    AppCompatTextView tvAdventureNum;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvChaptersTotal)
    TextView tvChaptersTotal;
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;
    @BindView(R.id.tvIntro)
    ExpandableTextView tvIntro;
    @BindView(R.id.tvPercent)
    AppCompatTextView tvPercent;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvScoreTextView)
    TextView tvScoreTextView;
    @BindView(R.id.tvSeeNum)
    TextView tvSeeNum;
    @BindView(R.id.tvSimilarBooks)
    TextView tvSimilarBooks;
    @BindView(R.id.tvStartRead)
    TextView tvStartRead;
    @BindView(R.id.tvStateName)
    TextView tvStateName;
    @BindView(R.id.rbStar)
    RatingBar rbStar;
    @BindView(R.id.tvTypes)
    TextView tvTypes;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvToolbar)
    Toolbar tvToolbar;
    @BindView(R.id.clTitle)
    ConstraintLayout clTitle;
    @BindView(R.id.llPercent)
    LinearLayoutCompat llPercent;
    /* --- 数据部分 --- */
    //轮播图
    private List<String> mCoverData = new ArrayList<>();
    //标签
    private List<BookDetailsBean.TagsBean> mTagsData = new ArrayList<>();
    //书籍列表数据
    private List<BookDetailsBean> mDeanData;
    //猜你喜欢
    private List<RecommendData.RecommendItems> recommendData = new ArrayList<>();
    //夜间模式
    private boolean mOnResumeIsNightMode = false;
    /**
     * Banner index used when the list has fewer than three books; the page listener overwrites it
     * with each selected page.
     */
    private int mBannerPageSelectedLittle = 0;
    /**
     * Banner index used for lists of three or more, so a 5-book list first shows index 2, the
     * third book; the page listener keeps it equal to the selected page.
     */
    private int mBannerPageSelected = 2;
    /**
     * Lets bookDetailData call setStartPosition only on its first non-empty delivery.
     */
    private boolean mIsFirst = true;
    /**
     * False during the first bookDetailData, so only later deliveries animate the banner back to
     * the remembered page.
     */
    private boolean mIsResume = false;
    /**
     * Scroll offset clamped to 0..scrollThreshold, used to derive the title bar's alpha.
     */
    private int mScrollY = 0;
    /**
     * Set once the user selects a banner page; from then on bookCatalogData skips the chapter-one
     * preview for books whose first chapter is not cached.
     */
    private boolean mIsScrollBanner = false;
    private String mBookId;
    /**
     * Becomes true after the first non-empty bookDetailData; onResume then re-requests the tag
     * index, unlock button and catalog.
     */
    private boolean isResume = false;

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_book_detail);
    }

    @Override
    protected BookDetailPresenter initPresenter() {
        return new BookDetailPresenter(this);
    }

    /**
     * initContent has to run first, because it reads book_id into mBookId and creates the tag
     * adapter that setData fills later.
     */
    @Override
    protected void initWork() {
        initContent();
        initSimilarBooks();
        initCatalog();
        initNestedScrollView();
    }

    /**
     * Each resume re-reads reading history for the shown book and refreshes server data once
     * details have loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Passed to the catalog drawer by the clCatalog click; each resume resets it to false.
        mOnResumeIsNightMode = false;

        if (mDetailBean != null) {
            // The history lookup runs on the schedulers from SchedulerProvider; only percent and
            // progress are copied, so tvStartRead and the pull-up gesture open the reader at the
            // latest position.
            Observable.fromCallable(() -> ReadHistoryRepository.getInstance().getHistory(mDetailBean.getBookId()))
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(
                            history -> {
                                mDetailBean.setPercent(history.getPercent());
                                mDetailBean.setProgress(history.getProgress());
                            },
                            Throwable::printStackTrace);
        }
        // Skipped until details have arrived. Uses the shown book's id when there is one,
        // otherwise the launch id, e.g. "57" parses to 57.
        if (isResume && !TextUtils.isEmpty(mBookId)) {
            mPresenter.getClassifyTagIndex(mBookId);
            int currentBookId = mDetailBean != null ? mDetailBean.getBookId() : Integer.parseInt(mBookId);
            mPresenter.getBatchUnlockButton(currentBookId);
            mPresenter.bookCatalog(currentBookId);

        }
        TrackerManager.track("work_click", "home");
    }

    private SvgaUtils svgaUtils;

    /**
     * 初始化数据
     */
    private void initContent() {
        // The int extra is turned into text, so a launch without book_id gives "0" and one with 57
        // gives "57". getExtras() must be non-null here, or this line throws.
        mBookId = getIntent().getExtras().getInt("book_id", 0) + "";
        // The helper gets svImage and ivLikeDel; the ivLikeAdd click later plays the "praise"
        // animation through it.
        svgaUtils = new SvgaUtils(this, svImage, ivLikeDel);
        svgaUtils.initAnimator();
        nestedScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recommendRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Puts emptyErrorView into its loading state before any request goes out.
        if (!TextUtils.isEmpty(mBookId)) {
            showLoadingDialog();
        }


        // The adapter starts on the empty mTagsData list; setData later replaces its contents with
        // each book's tags.
        mBookDetailTagsAdapter = new BookDetailTagsAdapter(mTagsData);
        rvTags.setAdapter(mBookDetailTagsAdapter);


        // First round of requests for the launch book; parseInt turns the text built above back
        // into its int.
        if (!TextUtils.isEmpty(mBookId)) {
            mPresenter.getClassifyTagIndex(mBookId);
            mPresenter.getRecommend(mBookId);
            mPresenter.getBatchUnlockButton(Integer.parseInt(mBookId));
        }
    }


    private BookDetailSimilarBooksAdapter mBookDetailSimilarBooksAdapter;

    private void initSimilarBooks() {
        // Similar-book taps open another detail page for the tapped book, built from the
        // application context; positions with no item are ignored.
        mBookDetailSimilarBooksAdapter = new BookDetailSimilarBooksAdapter(recommendData);
        recommendRecyclerView.setAdapter(mBookDetailSimilarBooksAdapter);
        mBookDetailSimilarBooksAdapter.setOnItemClickListener((adapter, view, position) -> {

            RecommendData.RecommendItems recommendItems = (RecommendData.RecommendItems) adapter.getItem(position);
            if (recommendItems == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", recommendItems.getBookId());
            JumpUtils.goActivity(Utils.getApp(), BookDetailActivity.class, bundle);
            TrackerManager.track("work_click", "similarBook");
        });
    }

    private void initCatalog() {
        //目录只在展开后允许滑动关闭
        dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        dlDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // 0 is DrawerLayout.LOCK_MODE_UNLOCKED, so an open drawer can be dragged shut.
                dlDrawerLayout.setDrawerLockMode(0);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED, which locks the drawer again once it
                // is shut.
                dlDrawerLayout.setDrawerLockMode(1);


            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        dlDrawerLayoutCatalogView.setCatalogViewAction(new DrawerLayoutCatalogView.CatalogViewAction() {
            @Override
            public void onItemClick(CataloguesBean item) {

                // The drawer is closed even when the item is null; only a non-null chapter goes on
                // to the reader.
                if (dlDrawerLayout != null) {
                    dlDrawerLayout.closeDrawers();
                }
                if (item == null) {
                    return;
                }
                Handler handler = new Handler();
                // The reader starts 300 ms later on the main thread and reads mDetailBean's id at
                // that moment, which setData may have changed since.
                handler.postDelayed(() -> ReadBookActivity.start(BookDetailActivity.this, mDetailBean.getBookId(), item.chapter), 300);
            }

            @Override
            public void onDetailClick() {
                if (dlDrawerLayout != null) {
                    dlDrawerLayout.closeDrawers();
                }
                // Opens a fresh detail page for the book under the banner's current item; does
                // nothing before banner data has arrived.
                if (mDeanData != null) {
                    BookDetailsBean bookDetailsBean = mDeanData.get(mBanner.getViewPager2().getCurrentItem());
                    int bookId = bookDetailsBean.getBookId();
                    Bundle bundle = new Bundle();
                    bundle.putInt("book_id", bookId);
                    JumpUtils.goActivity(BookDetailActivity.this, BookDetailActivity.class, bundle);
                }
            }
        });
    }

    protected void initNestedScrollView() {
        // Fades the title bar, title text and divider in over the first 170 dp of scroll.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            private final int scrollThreshold = ConvertUtils.dp2px(170);
            // White with its alpha byte cleared, so an alpha value can be ORed into the top 8 bits
            // later.
            private final int color = ContextCompat.getColor(getApplicationContext(), R.color.white) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0) { // 正上方
                    tvTitle.setText("");
                    viewLine.setVisibility(View.GONE);
                }
                // Updates apply only when the previous offset was below the threshold, so while
                // the page stays scrolled past it the bar keeps its last values.
                if (lastScrollY < scrollThreshold) {
                    scrollY = Math.min(scrollThreshold, scrollY);
                    mScrollY = scrollY <= scrollThreshold ? scrollY : scrollThreshold;
                    clTitle.setAlpha(1.f * mScrollY / scrollThreshold);
                    // Integer math happens before the float conversion: with a 510 px threshold
                    // and mScrollY 255, 255*255/510 gives 127.
                    float alpha = 255 * mScrollY / scrollThreshold;
                    // The alpha goes into bits 24-31, e.g. 127 gives 0x7FFFFFFF, a
                    // half-transparent white.
                    tvToolbar.setBackgroundColor((color | (int) (alpha) << 24));
                    if (mDetailBean != null) {
                        tvTitle.setText(mDetailBean.getBookName());
                    }
                    viewLine.setVisibility(View.VISIBLE);
                    viewLine.setAlpha(1.f * mScrollY / scrollThreshold);
                }
                lastScrollY = scrollY;
                v.getChildAt(0).getMeasuredHeight();
                v.getMeasuredHeight();
            }
        });
        // The bar, title and divider start fully transparent until the first scroll event.
        clTitle.setAlpha(0);
        tvToolbar.setBackgroundColor((int) (0));
        viewLine.setAlpha(0);


        // Pulling up past the end opens the reader at the saved progress; finishLoadMore(500) ends
        // the footer's loading state after 500 ms.
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore(500);
            if (mDetailBean != null) {
                ReadBookActivity.start(this, mDetailBean.getBookId(), mDetailBean.getProgress());
            }
            TrackerManager.track("work_click", "reading");
        });
    }

    /**
     * 书籍详情数据
     *
     * @param data
     */
    @Override
    public void bookDetailData(List<BookDetailsBean> data) {
        // A null or empty list changes nothing, and isResume stays false.
        if (data == null || data.size() <= 0) {
            return;
        }
        isResume = true;
        mDeanData = data;
        // The start page is set only once, before the adapter is attached: 2 books start at index
        // 0, 4 books at index 2.
        if (mIsFirst) {
            mIsFirst = false;
            if (data.size() < 3) {
                mBanner.setStartPosition(mBannerPageSelectedLittle);
            } else {
                mBanner.setStartPosition(mBannerPageSelected);
            }

        }
        // The first delivery creates the adapter, and later ones reuse it through setDatas.
        if (mBookDetailImageAdapter == null) {
            mBookDetailImageAdapter = new BookDetailImageAdapter(this, data);
            mBanner.setAdapter(mBookDetailImageAdapter);
        } else {
            mBanner.setDatas(data);
        }
        mBanner.isAutoLoop(false);
        mBanner.setBannerGalleryEffect(90, 90, 1, 0.6f);
        //整体
        mBanner.setPageTransformer(new ZoomOutPageTransformer());
        //渐变
        mBanner.addPageTransformer(new AlphaPageTransformer());
        // Ties the banner to this activity's lifecycle.
        mBanner.addBannerLifecycleObserver(this);
        // On later deliveries the banner animates back to the page the user last selected.
        if (mIsResume) {
            if (data.size() < 3) {
                mBanner.setCurrentItem(mBannerPageSelectedLittle, true);
            } else {
                mBanner.setCurrentItem(mBannerPageSelected, true);
            }
        }

        mIsResume = true;

        // Fills the details from the same index the banner starts on, e.g. 4 books and no
        // selection yet give data.get(2).
        if (data.size() < 3) {
            this.setData(data.get(mBannerPageSelectedLittle));
        } else {
            this.setData(data.get(mBannerPageSelected));
        }
        // The listener keeps a reference to this delivery's list and reads its positions from it.
        this.bannerAddOnPageChangeListener(data);
    }

    /**
     * A selection redraws the details at once, and once the swipe settles the catalog,
     * recommendations and unlock button are requested for that book.
     */
    private void bannerAddOnPageChangeListener(List<BookDetailsBean> beanData) {
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tells bookCatalogData that the user has moved off the first book shown.
                mIsScrollBanner = true;
                mBannerPageSelectedLittle = position;
                mBannerPageSelected = position;
                // The bounds check keeps setData from reading past the end of beanData.
                if (beanData != null && beanData.size() > 0 && position < beanData.size()) {
                    BookDetailActivity.this.setData(beanData.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Waiting for SCROLL_STATE_IDLE means a fling across several pages sends requests
                // only for the page it stops on.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    int currentItem = mBanner.getViewPager2().getCurrentItem();
                    mPresenter.bookCatalog(beanData.get(currentItem).getBookId());
                    mPresenter.getRecommend(String.valueOf(beanData.get(currentItem).getBookId()));
                    mPresenter.getBatchUnlockButton(beanData.get(currentItem).getBookId());
                }
            }
        });
    }

    private BookDetailImageAdapter mBookDetailImageAdapter;

    /**
     * Book now shown in the detail area; null until the first setData, so most readers check it
     * for null first.
     */
    private BookDetailsBean mDetailBean;
    private BookDetailsBean.TagsBean mTagsBean;
    private BookDetailTagsAdapter mBookDetailTagsAdapter;
    /**
     * Saved only when the promo banner is shown; the rlBanner click reads its cmd.
     */
    private BookDetailsBean.DiscoverBannerVO nDiscoverBannerVO;


    /**
     * Fills the whole detail area from one bean; runs for the first delivery and for each selected
     * banner page.
     */
    private void setData(BookDetailsBean item) {


        mDetailBean = item;
        // A progress of 0 shows "start reading"; any other value shows "continue reading".
        tvStartRead.setText(item.getProgress() == 0 ? R.string.start_reading : R.string.continue_reading);
        tvChaptersTotal.setText(item.getNowChapter() + " " + getString(R.string.txt_chapters));
        tvBookName.setText(item.getBookName());
        tvStateName.setText(item.getStateName());
        //排名
        if (item.getRank() == 0) {
            // Rank 0 hides the rank row; rank 3 with category name C shows "3" and " in C".
            llTypes.setVisibility(View.GONE);
        } else {
            llTypes.setVisibility(View.VISIBLE);
            tvAdventureNum.setText(String.valueOf(item.getRank()));

            tvTypes.setText(" in " + item.getRankCidName());
        }
        tvScore.setText(item.getNowReadCount());
        //评分
        tvSeeNum.setText(item.getScore());
        // getScore must be numeric text; Float.parseFloat throws on anything else, including null.
        rbStar.setStar(Float.parseFloat(item.getScore()));
        // Scores below 4.0 show tvScoreTextView and hide the percentage row, so "3.9" shows the
        // text and "4.0" shows getRankPercent.
        if (Float.parseFloat(item.getScore()) < 4d) {
            tvScoreTextView.setVisibility(View.VISIBLE);
            llPercent.setVisibility(View.GONE);
        } else {
            llPercent.setVisibility(View.VISIBLE);
            tvScoreTextView.setVisibility(View.GONE);
            tvPercent.setText(item.getRankPercent());
        }
        //轮播条
        if (item.getDiscoverBannerVO() == null || TextUtils.isEmpty(item.getDiscoverBannerVO().getCover())) {
            rlBanner.setVisibility(View.GONE);
        } else {
            // Once ivBannerClose sets this flag, the promo banner stays hidden for every book
            // while the flag holds.
            if (AppUtils.getInstance().isBookDetailCloseIsVisible()) {
                rlBanner.setVisibility(View.GONE);
            } else {
                rlBanner.setVisibility(View.VISIBLE);
                nDiscoverBannerVO = item.getDiscoverBannerVO();
                ImageLoaderUtils.loadBackground(this, ivBanner, item.getDiscoverBannerVO().getCover(), 5);
            }
        }
        // Needs mDetailBean non-null, which it is from the assignment at the top.
        upAddBookShelfBtn();
        //简介
        if (!TextUtils.isEmpty(item.getIntro())) {
            clIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(item.getIntro());
            tvIntro.setTextInvalidate();
        } else {
            clIntro.setVisibility(View.GONE);
        }
        //标签
        if (item.getTags() == null || item.getTags().size() == 0) {
            clTags.setVisibility(View.GONE);
        } else {
            clTags.setVisibility(View.VISIBLE);
            // Adds a combined first tag: the book's cid plus its types joined by spaces, e.g.
            // ["Romance","Urban"] gives "Romance Urban", at index 0 before the server tags.
            mTagsBean = new BookDetailsBean.TagsBean();
            mTagsBean.setTagId(item.getCid());
            mTagsBean.setTagName(StringToListUtils.listToString(item.getTypes(), ' '));
            mBookDetailTagsAdapter.setFlag(true);
            mBookDetailTagsAdapter.setList(item.getTags());
            mBookDetailTagsAdapter.addData(0, mTagsBean);
            // The click listener is set again for each book, so taps map against this book's tags.
            bookDetailItemClick(item);
        }

    }

    /**
     * 设置标签点击事件
     */
    private void bookDetailItemClick(BookDetailsBean detailsBean) {
        // Finds the tapped tag's name in the category list; the last match wins, and no match
        // falls back to index 0. The whole list and the position are passed to
        // ClassifyDetailActivity.
        mBookDetailTagsAdapter.setOnItemClickListener((adapter, view, position) -> {
            String tagName = mBookDetailTagsAdapter.getData().get(position).getTagName();
            int defaultPosition = 0;
            List<CategoryTagBean> classifyTags = getClassifyTags(detailsBean);
            for (int i = 0; i < classifyTags.size(); i++) {
                CategoryTagBean classifyTag = classifyTags.get(i);
                if (classifyTag.getName().equals(tagName)) {
                    defaultPosition = i;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("position", defaultPosition);
            bundle.putString("title", classifyTags.get(defaultPosition).getName());
            bundle.putSerializable("discover_classify_index", (Serializable) classifyTags);
            JumpUtils.goActivity(this, ClassifyDetailActivity.class, bundle);
        });
    }

    /**
     * Uses the presenter's tag index when it has entries; otherwise it builds the same order the
     * tag adapter shows, the combined type tag first and then the book's own tags.
     */
    private List<CategoryTagBean> getClassifyTags(BookDetailsBean detailsBean) {
        List<CategoryTagBean> list = mPresenter.getClassifyTags();
        if (CollectionUtils.isNotEmpty(list)) {
            return list;
        }
        //如果接口没回来就自己拼装
        List<CategoryTagBean> classifyTags = new ArrayList<>();
        // Reads the tags from mDetailBean, while the combined entry below takes cid and types from
        // detailsBean.
        List<BookDetailsBean.TagsBean> tags = mDetailBean.getTags();
        for (BookDetailsBean.TagsBean tagsBean : tags) {
            CategoryTagBean classifyTag = new CategoryTagBean();
            classifyTag.setCid(tagsBean.getTagId());
            classifyTag.setName(tagsBean.getTagName());
            classifyTag.setType(2);
            classifyTags.add(classifyTag);
        }
        CategoryTagBean tagBean = new CategoryTagBean();
        tagBean.setCid(detailsBean.getCid());
        tagBean.setName(StringToListUtils.listToString(detailsBean.getTypes(), ' '));
        tagBean.setType(2);
        classifyTags.add(0, tagBean);
        return classifyTags;
    }

    /**
     * 相似题材的书
     */

    @Override
    public void setRecommend(RecommendData recommendData) {
        // With no items, the "similar books" header and its refresh control are hidden; the
        // adapter still gets the list either way.
        if (recommendData.getItems() == null || recommendData.getItems().size() == 0) { // 没有相似题材的书
            tvSimilarBooks.setVisibility(View.GONE);
            llRefresh.setVisibility(View.GONE);
        }else {
            tvSimilarBooks.setVisibility(View.VISIBLE);
            llRefresh.setVisibility(View.VISIBLE);
        }

        mBookDetailSimilarBooksAdapter.setNewInstance(recommendData.getItems());
    }


    /**
     * 书架状态变化：isAdd
     *
     * @param isAdd 是否已加入书架
     */
    @Override
    public void onBookShelfChanged(boolean isAdd, AddBookshelf addBookshelf) {
        // Only records the flag; the buttons were already switched by the click that sent the
        // request.
        if (mDetailBean != null) {
            mDetailBean.setOnBookshelf(isAdd);
        }
        if (isAdd) {
            // An add with a positive award shows the award dialog, and other adds show a toast;
            // removals show nothing.
            if (addBookshelf != null && addBookshelf.getAwardAmount() > 0) {
                TrackerManager.track("EarnBonus_Click", "AddToLibrary_task");
                showAddLibraryDialog(addBookshelf.getAwardAmount());
            } else {
                showMessage(R.string.add_library_success);

            }
        }
    }

    private MyCustomDialog mAddLibraryDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToLibraryEvent(AddToLibraryEvent event) {
        // Ignores events for other books and events that arrive before any book is shown.
        if (mDetailBean == null || mDetailBean.getBookId() != event.mBookId) {
            return;
        }
        mDetailBean.setOnBookshelf(event.isOnLibrary);
        upAddBookShelfBtn();
    }

    /**
     * Needs mDetailBean non-null. The animation view is hidden in both branches, and one of the
     * two heart buttons is shown depending on the shelf flag.
     */
    private void upAddBookShelfBtn() {
        // 按钮的显示和隐藏
        if (mDetailBean.isOnBookshelf()) {
            svImage.setVisibility(View.GONE);
            ivLikeAdd.setVisibility(View.GONE);
            ivLikeDel.setVisibility(View.VISIBLE);
        } else {
            svImage.setVisibility(View.GONE);
            ivLikeAdd.setVisibility(View.VISIBLE);
            ivLikeDel.setVisibility(View.GONE);
        }
    }

    /**
     * Sticky, so the last posted event is delivered again when this page subscribes. Until banner
     * data exists the compared id is 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookEvent(BookManagerEvent event) {
        int bookId = 0;
        if (mDeanData != null) {
            BookDetailsBean bookDetailsBean = mDeanData.get(mBanner.getViewPager2().getCurrentItem());
            bookId = bookDetailsBean.getBookId();
        }

        if (event.bookId.equals(String.valueOf(bookId))) {
            // Rebuilds the preview from the last stored catalog; a null catalog just hides it.
            refreshBookCatalogData(mCataloguesBean);
        }


    }

    private BookDetailCataloguesBean mCataloguesBean;

    @Override
    public void bookCatalogData(int bookid, BookDetailCataloguesBean data) {
        // The catalog is always stored, so the clCatalog click and onBookEvent can use it even
        // when the preview is skipped.
        mCataloguesBean = data;
        List<CataloguesBean> catalogues = data.getCatalogues();
        // After a banner selection, a first chapter that is not cached leaves the preview as it
        // is, until onBookEvent refreshes it.
        if (mIsScrollBanner && catalogues != null && catalogues.size() > 0
                && !PageLoader.get().isChapterCached(bookid, catalogues.get(0))) {
            return;
        }
        refreshBookCatalogData(mCataloguesBean);
    }

    /**
     * Last catalog that reached the preview step; the clCatalog click needs it non-null.
     */
    private BookDetailCataloguesBean mBookDetailCataloguesBean;

    /**
     * Shows the first chapter's text from PageLoader for the current banner book. A null catalog,
     * a null or empty chapter list, or an empty text hides the preview.
     */
    private void refreshBookCatalogData(BookDetailCataloguesBean data) {
        if (data != null) {
            mBookDetailCataloguesBean = data;
            if (mBookDetailCataloguesBean.getCatalogues() != null) {
                List<CataloguesBean> mCataloguesBean = data.getCatalogues();
                if (mCataloguesBean != null && mCataloguesBean.size() > 0) {
                    CataloguesBean mCatalog = mCataloguesBean.get(0);
                    // Needs mDeanData set whenever a non-empty catalog comes in.
                    BookDetailsBean bookDetailsBean = mDeanData.get(mBanner.getViewPager2().getCurrentItem());
                    int bookId = bookDetailsBean.getBookId();
                    String result = PageLoader.get().loadPageListChapterOne(bookId, mCatalog);
                    if (!TextUtils.isEmpty(result)) {
                        clChapterOneContent.setVisibility(View.VISIBLE);
                        tvContent.setText(result);
                    } else {
                        clChapterOneContent.setVisibility(View.GONE);
                    }
                } else {
                    clChapterOneContent.setVisibility(View.GONE);
                }
            } else {
                clChapterOneContent.setVisibility(View.GONE);
            }
        } else {
            clChapterOneContent.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is built on the first call and reused afterwards, so its title keeps the award
     * amount passed that first time.
     */
    public void showAddLibraryDialog(int award) {
        if (mAddLibraryDialog == null) {
            mAddLibraryDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
                    .setContentResId(R.layout.dialog_coin_award)
                    .setText(R.id.tv_title, getResources().getString(R.string.added_to_library_award_n_bonus, award))
                    .setText(R.id.tv_left, getResources().getString(R.string.ok))
                    .setText(R.id.tv_understand, getResources().getString(R.string.check))
                    .setViewClick(R.id.tv_left, (dialogSelf, itemView) -> {

                    })
                    .setViewClick(R.id.tv_understand, (dialog, itemView) -> {
                        // The check button opens the welfare page under HttpCons.WEB_HOST.
                        JumpUtils.goH5Activity(BookDetailActivity.this, HttpCons.WEB_HOST + "#/welfareNew?hideNav=1");
                    })
                    .setWidth(305)
                    .setHeight(0)
                    .build();
        }
        UIUtil.showDialogSafely(mAddLibraryDialog);
    }

    /**
     * Sticky; applies only when the event's book is the one now shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookUnlockEvent(BookEvent.ChapterBatchUnlock unlock) {
        if (mDetailBean != null && mDetailBean.getBookId() == unlock.bookId) {
            setChapterUnlocked(unlock.getChapterStart(), unlock.getChapterEnd(), unlock.getType());
        }
    }

    /**
     * start and end are 1-based and inclusive: start 3, end 5 marks list indices 2, 3 and 4 free.
     */
    private void setChapterUnlocked(int start, int end, int type) {
        if (mDetailBean == null) {
            return;
        }
        // The coin-unlocked flag is set before the range check, so it changes even when the range
        // is rejected.
        mDetailBean.setCoinUnlocked(type == 0);
        List<CataloguesBean> catalogues = mDetailBean.getCatalogues();
        // Rejects a start below 1 or an end past the list size; getCatalogues must not be null
        // here.
        if (start <= 0 || catalogues.size() < end) {
            return;
        }
        for (int i = start; i <= end; i++) {
            CataloguesBean cataloguesBean = catalogues.get(i - 1);
            cataloguesBean.setFree(true);
        }
    }

    @OnClick({R.id.clCatalog, R.id.fl_download_container, R.id.ivShare,  R.id.ivLikeDel, R.id.ivLikeAdd, R.id.llRefresh, R.id.ivClose, R.id.ivBannerClose, R.id.rlBanner, R.id.svImage, R.id.tvStartRead, 2131363263})
    public void onViewClicked(View view) {
        // When antiShakeUtils.check reports true, the click is dropped before any case runs.
        if (antiShakeUtils.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.clCatalog: {
                // Needs both the shown book and a stored catalog; otherwise the drawer stays shut.
                if (mDetailBean == null || mBookDetailCataloguesBean == null) {
                    return;
                }
                dlDrawerLayoutCatalogView.setInfo(mOnResumeIsNightMode, mDetailBean, mBookDetailCataloguesBean.getCatalogues());
                dlDrawerLayout.openDrawer(GravityCompat.START);
                break;
            }
            case R.id.fl_download_container: {
                if (mDetailBean != null) {
                    // Opens batch unlock for the shown book starting at chapter 1.
                    startActivity(new Intent(this, BatchUnlockActivity.class).putExtra("BatchUnlockActivity.booId", mDetailBean.getBookId()).putExtra("BatchUnlockActivity.startChapter", 1));
                }
                break;
            }
            case R.id.ivBannerClose:
                // Stores the closed flag in AppUtils, so setData keeps the banner hidden for later
                // books too.
                AppUtils.getInstance().setBookDetailCloseIsVisible(true);
                rlBanner.setVisibility(View.GONE);
                break;
            case R.id.ivClose:
                finish();
                break;
            // The add request goes out and the heart switches to the animation view straight away,
            // without waiting for the server reply.
            case R.id.ivLikeAdd:
                if (mDetailBean != null) {
                    mPresenter.bookShelfAdd(String.valueOf(mDetailBean.getBookId()));
                }
                svImage.setVisibility(View.VISIBLE);
                ivLikeAdd.setVisibility(View.GONE);

                // initAnimator runs again before each "praise" playback.
                svgaUtils.initAnimator();
                svgaUtils.startAnimator("praise");
                TrackerManager.track("work_click", "addBook");
                break;
            // Tapping the animation view removes the book and brings back the add button.
            case R.id.svImage:
                if (mDetailBean != null) {
                    mPresenter.bookDel(String.valueOf(mDetailBean.getBookId()));
                }
                ivLikeAdd.setVisibility(View.VISIBLE);
                svImage.setVisibility(View.GONE);
                break;
            // Removes the book and shows only the add button again.
            case R.id.ivLikeDel:
                if (mDetailBean != null) {
                    mPresenter.bookDel(String.valueOf(mDetailBean.getBookId()));
                }
                svImage.setVisibility(View.GONE);
                ivLikeAdd.setVisibility(View.VISIBLE);
                ivLikeDel.setVisibility(View.GONE);
                break;
            case R.id.ivShare://分享
                if (mDetailBean != null) {
                    new XShare.Builder(this).setShareInfo(mDetailBean).create().show();
                }
                break;
            case R.id.tvStartRead:
                if (mDetailBean != null) {
                    ReadBookActivity.start(this, mDetailBean.getBookId(), mDetailBean.getProgress());
                }
                TrackerManager.track("work_click", "reading");

                break;
            case R.id.rlBanner:
                // Only a non-empty cmd is handed to H5ProtocolCompat.
                if (nDiscoverBannerVO != null && !TextUtils.isEmpty(nDiscoverBannerVO.getCmd())) {
                    H5ProtocolCompat.handleProtocol(this, nDiscoverBannerVO.getCmd());
                }
                break;
            case R.id.llRefresh: // 刷新
                // Uses the launch id mBookId, while a settled banner swipe requests
                // recommendations for the selected book.
                mPresenter.getRecommend(String.valueOf(mBookId));
                break;

        }
    }

    /**
     * Back closes an open catalog drawer first; only when it is shut does back finish the page.
     */
    @Override
    public void onBackPressed() {
        if (dlDrawerLayout != null && !dlDrawerLayout.isDrawerOpen(dlDrawerLayoutCatalogView)) {
            super.onBackPressed();
        } else {
            if (dlDrawerLayout != null) {
                dlDrawerLayout.closeDrawers();
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        // Returns quietly when the view is not bound.
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibilityGone();
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    /**
     * Each call sets a new retry listener, which shows loading again and re-requests the detail
     * list for mBookId.
     */
    @Override
    public void showEmptyErrorView(String title, String action) {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(title, action);
        emptyErrorView.getBtnAction().setOnClickListener(v -> {
            if (antiShakeUtils.check(v)) {
                return;
            }
            showLoadingDialog();
            mPresenter.bookDetailList(mBookId);
        });
    }

    /**
     * Closes the drawer and lets the catalog view release its resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dlDrawerLayout != null) {
            dlDrawerLayout.closeDrawers();
        }
        if (dlDrawerLayoutCatalogView != null) {
            dlDrawerLayoutCatalogView.onDestroyView();
        }
    }

    @Override
    public void showBatchUnlockButton(BatchUnlockButton item) {
        // The download entry shows only when the server allows it and the user is not VIP; the
        // discount label then follows isShowOff.
        if (item.isShowDownload() && !SpUtils.isVipUser()) {
            downloadContainer.setVisibility(View.VISIBLE);
            ivDiscount.setVisibility(item.isShowOff() ? View.VISIBLE : View.GONE);
        } else {
            downloadContainer.setVisibility(View.GONE);
        }
    }
}
