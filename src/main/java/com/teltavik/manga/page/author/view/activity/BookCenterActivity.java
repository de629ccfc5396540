/*
 * Shows an author's management screen for one book: a header with the cover, name, id and word
 * count, and three swipeable chapter pages (list, draft and recycle bin) under a tab indicator.
 * onCreate resolves the book id, builds the pages and the edit/delete popup, then asks the
 * presenter for the chapter list and the book detail. The presenter answers through
 * getBookChapterSuccess, getBookDetailSuccess and bookDeleted, which rewrite mTabList, the
 * fragments in mPagerAdapter and the header views in place. String events from the event bus
 * trigger reloads after chapter or book modification events.
 */
package com.teltavik.manga.page.author.view.activity;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.adapter.CommonTabAdapter;
import com.teltavik.manga.base.adapter.TabPagerAdapter;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.utils.DPUtil;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.base.utils.SimpleTypefaceSpan;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.page.author.contract.BookCenterContract;
import com.teltavik.manga.page.author.model.bean.AuthorBook;
import com.teltavik.manga.page.author.model.bean.BookChapterListBean;
import com.teltavik.manga.page.author.presenter.BookCenterPresenterImpl;
import com.teltavik.manga.page.author.view.fragment.BookChapterFragment;
import com.teltavik.manga.page.author.view.view.MenuEditDialog;
import com.teltavik.manga.page.mine.adapter.InboxTitleAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookCenterActivity extends BaseMvpActivity<BookCenterContract.BookCenterPresenter> implements BookCenterContract.BookCenterView, CommonTabAdapter.OnTabClickListener {
    public static final String BOOK_ID = "BookCenterActivity.BOOK_ID";
    /**
     * Stays -1 when neither the intent nor the saved state carries BOOK_ID; the presenter calls
     * and all three fragments receive this value.
     */
    private int mBookId = -1;
    @BindView(R.id.tv_add_new_chapter)
    TextView mCreateChapter;

    private InboxTitleAdapter mTabAdapter;
    private TabPagerAdapter mPagerAdapter;
    /**
     * Tab titles in page order; they start as plain labels and are cleared and refilled with
     * styled titles carrying counts once the chapter list loads.
     */
    List<CharSequence> mTabList = new ArrayList<>();
    @BindView(R.id.tabIndicator)
    MagicIndicator mTabIndicator;
    @BindView(R.id.vp_container)
    ViewPager mViewpager;
    @BindView(R.id.iv_book_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_book_name)
    TextView mBookName;
    @BindView(R.id.tv_work_id)
    TextView mWorkId;
    @BindView(R.id.tv_words)
    TextView mWords;
    private MenuEditDialog mMenuEditDialog;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_book_center);
    }

    @Override
    protected BookCenterContract.BookCenterPresenter initPresenter() {
        return new BookCenterPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent takes priority over saved state. When the intent has the key, it is read with
        // a default of 0; when neither source has it, the field keeps -1.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(BOOK_ID)) {
            mBookId = getIntent().getIntExtra(BOOK_ID, 0);
        } else if (savedInstanceState != null && savedInstanceState.containsKey(BOOK_ID)) {
            mBookId = savedInstanceState.getInt(BOOK_ID);
        }

        // Must follow the id lookup, because each chapter fragment is created with mBookId. Must
        // also precede the presenter calls, because the success callbacks write into the tab
        // adapter and pager adapter built here.
        initPager();
        initMenuDialog();

        mPresenter.getBookChapterList(mBookId);
        mPresenter.getBookDetail(mBookId);

    }

    /**
     * Builds the popup once; menu() reuses it, and both actions dismiss it before doing anything
     * else.
     */
    private void initMenuDialog() {
        View popView = View.inflate(this, R.layout.layout_book_eidt_pop, null);
        popView.findViewById(R.id.tv_edit).setOnClickListener(view -> {
            if (mMenuEditDialog != null) {
                mMenuEditDialog.dismiss();
            }
            // Editing opens CreateBookActivity in mode 1 with the loaded book, and does nothing
            // until getBookDetail has supplied one.
            if (mPresenter.getBookBean() != null) {
                startActivity(new Intent(this, CreateBookActivity.class)
                        .putExtra("CreateBookActivity.mode", 1)
                        .putExtra("CreateBookActivity.book", mPresenter.getBookBean()));
            }
        });

        popView.findViewById(R.id.tv_delete).setOnClickListener(view -> {
            if (mMenuEditDialog != null) {
                mMenuEditDialog.dismiss();
            }
            // When the loaded book's online flag is 0, a toast is shown and nothing is deleted. If
            // no book detail has arrived yet, the request goes straight to the presenter, and its
            // success leads to bookDeleted.
            if (mPresenter.getBookBean() != null && mPresenter.getBookBean().getOnline() == 0) {
                UIUtil.showShortToast("Book is online");
                return;
            }
            mPresenter.deleteBook(mBookId);
        });

        // Anchored at an offset of 10dp by 42dp, converted to pixels for the current screen
        // density.
        mMenuEditDialog = new MenuEditDialog.Builder(this)
                .setAnchor(new Point(DPUtil.dip2px(this, 10), DPUtil.dip2px(this, 42)))
                .setContentView(popView)
                .create();
    }

    /**
     * The three fragments are separate instances for the same book. getBookChapterSuccess and sort
     * assume positions 0, 1 and 2 mean list, draft and recycle bin.
     */
    protected void initPager() {
        mTabList.add("List");
        mTabList.add("Draft");
        mTabList.add("Recycle bin");

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(BookChapterFragment.newInstance(mBookId));
        fragmentList.add(BookChapterFragment.newInstance(mBookId));
        fragmentList.add(BookChapterFragment.newInstance(mBookId));

        CommonNavigator commonNavigator = new CommonNavigator(Utils.getApp());

        commonNavigator.setAdjustMode(true);

        // The title adapter is given this activity as its tab-click listener, so tapping a title
        // reaches onTabClick.
        commonNavigator.setAdapter(mTabAdapter = new InboxTitleAdapter(mTabList, this));
        mTabIndicator.setNavigator(commonNavigator);

        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewpager.setAdapter(mPagerAdapter);
        // A limit equal to the page count (3) keeps every page retained while off-screen, so data
        // and sort order can be pushed to all three at once.
        mViewpager.setOffscreenPageLimit(fragmentList.size());

        // Keeps the indicator's selection in step with swipes; taps on titles go the other way
        // through onTabClick.
        ViewPagerHelper.bind(mTabIndicator, mViewpager);
    }


    @OnClick(R.id.tv_add_new_chapter)
    public void createChapter(View view) {
        Intent intent = new Intent(this, AddChapterActivity.class);
        intent.putExtra("AddChapterActivity.bookId", mBookId);
        startActivity(intent);
    }

    @Override
    public void onTabClick(View view, int index) {
        mViewpager.setCurrentItem(index);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so the saved-state branch in onCreate can restore the id.
        outState.putInt(BOOK_ID, mBookId);
    }

    @Override
    public void getBookChapterSuccess(BookChapterListBean bean) {
        // Cleared first so exactly three titles are pushed, in the same order as the pages.
        mTabList.clear();

        // Each title is the formatted string resource with that section's count, then styled by
        // buildTitle.
        mTabList.add(buildTitle(getString(R.string.chapter_list, bean.list.count)));
        mTabList.add(buildTitle(getString(R.string.chapter_draft, bean.draft.count)));
        mTabList.add(buildTitle(getString(R.string.chapter_recycle, bean.recycle.count)));

        // Only the titles are replaced; the fragments keep their instances and receive their new
        // lists below.
        mTabAdapter.modifyTabs(mTabList);

        ((BookChapterFragment) mPagerAdapter.getItem(0)).setData(bean.list.list);
        ((BookChapterFragment) mPagerAdapter.getItem(1)).setData(bean.draft.list);
        ((BookChapterFragment) mPagerAdapter.getItem(2)).setData(bean.recycle.list);

    }

    /**
     * Styles the counter part of a tab title: the first '(' and the last character get a serif
     * face, and everything from '(' to the end is sized 13dp. For 'List(12)' (length 8), first is
     * 4 and end is 7, so '(' and ')' turn serif and '(12)' is resized. The text must contain '('
     * for the spans to land there.
     */
    private SpannableString buildTitle(String content) {
        SpannableString spannableString = new SpannableString(content);
        int first = content.indexOf("(");
        int end = content.length() - 1;
        spannableString.setSpan(new SimpleTypefaceSpan(Typeface.SERIF), first, first + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SimpleTypefaceSpan(Typeface.SERIF), end, end + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DPUtil.dip2px(this, 13)), first, end + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void getBookDetailSuccess(AuthorBook.ItemsBean bean) {
        // A null detail leaves the header unchanged.
        if (bean != null) {
            ImageLoaderUtils.loadRoundImage(this, mAvatar, bean.getCover(), 4);
            mBookName.setText(bean.getBookName());
            mWorkId.setText(getResources().getString(R.string.work_id, bean.getBookId()));
            mWords.setText(getResources().getString(R.string.chapter_words, bean.getWordSize()));
        }
    }

    @Override
    public void bookDeleted() {
        // Closes the screen once the presenter confirms deletion, since the book it shows no
        // longer exists.
        UIUtil.showShortToast("Book delete success");
        finish();
    }

    @OnClick(R.id.iv_sort)
    public void sort(View view) {
        // Flips the sort button's selected state and applies that same flag to all three pages, so
        // they share one order.
        view.setSelected(!view.isSelected());
        ((BookChapterFragment) mPagerAdapter.getItem(0)).setReverse(view.isSelected());
        ((BookChapterFragment) mPagerAdapter.getItem(1)).setReverse(view.isSelected());
        ((BookChapterFragment) mPagerAdapter.getItem(2)).setReverse(view.isSelected());
    }

    @OnClick(R.id.iv_menu)
    public void menu(View view) {
        if (mMenuEditDialog != null) {
            mMenuEditDialog.show();
        }
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterModify(String event) {
        // Two independent checks: a chapter event reloads only the chapter list and tab counts,
        // and a book event reloads only the header detail. Any other string is ignored.
        if (TextUtils.equals(event, "AuthorEvent.EVENT_CHAPTER_MODIFY")) {
            //需要刷新章节列表
            mPresenter.getBookChapterList(mBookId);
        }
        if (TextUtils.equals(event, "AuthorEvent.EVENT_NOVEL_MODIFY")) {
            mPresenter.getBookDetail(mBookId);
        }

    }


    @Override
    public boolean isSupportEventBus() {
        return true;
    }
}
