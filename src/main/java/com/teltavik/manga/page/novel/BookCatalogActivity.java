/*
 * Shows a book's chapter list with a collapsible four-column menu of chapter ranges, for a book id
 * and current chapter passed in through intent extras. initWork sets up both lists and asks the
 * presenter for the catalog. The result comes back through bookCatalogData, which fills both
 * adapters and sets their click handlers. The fields isReverse, curPosition and isShowRangeMenu
 * keep the list order, the selected range and the menu state consistent across range taps, the
 * order button and the header toggle.
 */
package com.teltavik.manga.page.novel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltavik.manga.R;
import com.teltavik.manga.base.adapter.CommonEndWrapperAdapter;
import com.teltavik.manga.base.commonlist.CommonRecyclerViewAdapter;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.utils.DPUtil;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.discover.widget.GridItemDecoration;
import com.teltavik.manga.page.novel.bean.BookDetailCataloguesBean;
import com.teltavik.manga.page.novel.bean.CatalogueStatusVOSBean;
import com.teltavik.manga.page.novel.bean.CataloguesBean;
import com.teltavik.manga.page.novel.mvp.BookCatalogContract;
import com.teltavik.manga.page.novel.mvp.BookCatalogPresenter;

import java.util.Collections;
import java.util.List;

/**
 * Implements the view side of BookCatalogContract; the presenter's results arrive through
 * bookCatalogData and the empty, error and loading callbacks below.
 */
public class BookCatalogActivity extends BaseMvpActivity<BookCatalogContract.BookCatalogPresenter>
        implements BookCatalogContract.BookCatalogView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    @BindView(R.id.tv_chapters_total)
    TextView tvChaptersTotal;

    @BindView(R.id.iv_arrow_down)
    ImageView ivArrowDown;

    @BindView(R.id.v_line)
    View vLine;

    @BindView(R.id.rv_range_menu)
    RecyclerView rvRangeMenu;

    @BindView(R.id.fl_range_menu)
    FrameLayout flRangeMenu;

    /**
     * The chapter adapter is never set on the RecyclerView directly; mEndWrapperAdapter wraps it,
     * so refreshes after data changes go through the wrapper.
     */
    private CommonRecyclerViewAdapter<CataloguesBean> mCatalogAdapter;
    private CommonEndWrapperAdapter mEndWrapperAdapter;
    private CommonRecyclerViewAdapter<CatalogueStatusVOSBean> mRangeAdapter;

    private boolean isReverse = false;  //是否是逆向排序 - 是否是倒序， false ->正序，true -> 逆序
    private boolean isShowRangeMenu = false; //范围菜单是否打开
    /**
     * Index into mCatalogueStatusS that clearRangeMenu deselects; the order button does not reset
     * it.
     */
    private int curPosition = 0; //范围菜单选中位置
    private int mBookId;
    private int mChapter;// 当前章节ID
    private boolean mOrderFlag;

    /**
     * Range entries from the last catalog response, kept in a field so the order button can clear
     * the selection outside bookCatalogData.
     */
    private List<CatalogueStatusVOSBean> mCatalogueStatusS;

    /**
     * The extras are stored under the same keys that initWork reads back, so those strings must
     * stay in step.
     */
    public static void start(Context context, int bookId, int chapter) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        bundle.putInt("book_chapter", chapter);
        JumpUtils.goActivity(context, BookCatalogActivity.class, bundle);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_catalog_list);
    }

    @Override
    protected BookCatalogPresenter initPresenter() {
        return new BookCatalogPresenter(BookCatalogActivity.this);
    }

    @Override
    protected void initWork() {
        // A missing extra falls back to 0, and a chapter below 1 makes getCataloguesWithChecked
        // leave every checked flag untouched.
        mBookId = getIntent().getIntExtra("book_id", 0);
        mChapter = getIntent().getIntExtra("book_chapter", 0);

        // Both adapters must exist before the request below, because bookCatalogData writes into
        // them.
        initChapterList();
        initRangeMenuList();

        if (mBookId >= 0) {
            showLoadingDialog();
            mPresenter.bookCatalogList(mBookId);
        }
    }


    /**
     * An existing chapter adapter is reused, but it is always wrapped in a new end wrapper with
     * its end view shown.
     */
    private void initChapterList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (null == mCatalogAdapter) {
            mCatalogAdapter = new CommonRecyclerViewAdapter<>(R.layout.item_view_catalog, this);
        }
        mEndWrapperAdapter = new CommonEndWrapperAdapter(mCatalogAdapter);
        mEndWrapperAdapter.showEndView(true);
        mRecyclerView.setAdapter(mEndWrapperAdapter);
    }

    private void initRangeMenuList() {
        // Four columns with 5dp spacing; the decoration's span count matches the layout manager's.
        GridItemDecoration divider = new GridItemDecoration(4, DPUtil.dip2px(this, 5), false);
        rvRangeMenu.addItemDecoration(divider);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvRangeMenu.setLayoutManager(layoutManager);
        if (null == mRangeAdapter) {
            mRangeAdapter = new CommonRecyclerViewAdapter<>(R.layout.item_view_range_catalog, this);
        }
        rvRangeMenu.setAdapter(mRangeAdapter);
    }

    /**
     * A position of -1 means there is no target. An offset of 0 puts the item at the top edge
     * rather than just bringing it into view.
     */
    private void scrollToChapterPosition(int position) {
        if (mRecyclerView == null || position == -1)
            return;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }


    @Override
    public void bookCatalogData(BookDetailCataloguesBean datas) {
        // Range entries are stored and shown even when the chapter list is null or empty.
        if (datas == null)
            return;
        mCatalogueStatusS = datas.getCatalogueStatusS();
        if (datas.getCatalogues() != null && datas.getCatalogues().size() > 0) {
            // Marks the bean whose chapter equals mChapter as checked and every other bean as
            // unchecked, changing the beans in place.
            List<CataloguesBean> list = getCataloguesWithChecked(mChapter, datas.getCatalogues());
            mCatalogAdapter.appendList(list);
            mEndWrapperAdapter.notifyDataSetChanged();
            // The header shows the raw count; for example, 120 catalogue entries give "120 "
            // followed by the localized word.
            tvChaptersTotal.setText(datas.getCatalogues().size() + " " + getString(R.string.txt_chapters));
            mCatalogAdapter.setOnRecyclerItemClickListner(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListner<CataloguesBean>() {
                @Override
                public void onItemClick(View view, RecyclerView recyclerView, int position, CataloguesBean entity) {
                    // Nothing opens when the bean's chapter number equals the tapped adapter
                    // position.
                    if (entity.chapter == position) {
                        return;
                    }
                    ReadBookActivity.start(BookCatalogActivity.this, mBookId, entity.chapter);
                }
            });
        }
        mRangeAdapter.updateList(datas.getCatalogueStatusS());
        mRangeAdapter.setOnRecyclerItemClickListner(new CommonRecyclerViewAdapter.OnRecyclerViewItemClickListner<CatalogueStatusVOSBean>() {
            @Override
            public void onItemClick(View view, RecyclerView recyclerView, int position, CatalogueStatusVOSBean entity) {
                // The handler reads the datas captured from this call, while clearRangeMenu uses
                // the mCatalogueStatusS field.
                if (datas.getCatalogueStatusS() != null && datas.getCatalogueStatusS().size() != 0) {
                    // The previous range at curPosition is deselected before the new one is
                    // selected, so at most one range appears selected.
                    clearRangeMenu(mCatalogueStatusS);
                    datas.getCatalogueStatusS().get(position).setSelect(true);
                    mRangeAdapter.notifyItemChanged(position);
                    curPosition = position;
                    // Range indexes are treated as 1-based. In normal order a start of 21 scrolls
                    // to position 20. In reverse order the target counts back from the item count:
                    // with 100 items and an end of 40, it is 101 - 40 = 61.
                    if (isReverse) {
                        scrollToChapterPosition(mCatalogAdapter.getItemCount() + 1 - entity.getEndIndex());
                    } else {
                        scrollToChapterPosition(entity.getStartIndex() - 1);
                    }

                    // Closing is posted to the menu's message queue, so it runs after this click
                    // handler returns.
                    rvRangeMenu.post(() -> {
                        // 隐藏范围列表
                        dismissRangeMenu();
                    });
                }
            }
        });
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyErrorView(String imgResId, String msg) {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(imgResId, msg);
        // The retry button repeats the initial request with the same book id.
        emptyErrorView.getBtnAction().setOnClickListener(view -> {
            showLoadingDialog();
            mPresenter.bookCatalogList(mBookId);
        });
    }

    @Override
    public void showLoadingDialog() {
        // Loading reuses the empty/error view, so each of these calls replaces whatever the others
        // last showed in that one widget.
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibilityGone();
    }


    /**
     * These three ids are connected by BookCatalogActivity_ViewBinding, which routes each click
     * here.
     */
    @OnClick({R.id.iv_list_order, R.id.cl_catalog, R.id.fl_range_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_list_order:
                mOrderFlag = true;
                isReverse = !isReverse;
                // The adapter's backing list is reversed in place, so position 0 now holds the
                // other end of the catalog, and the list scrolls back to it.
                Collections.reverse(mCatalogAdapter.getData());
                mEndWrapperAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
                // After every order change the selected range is cleared and the menu is closed.
                clearRangeMenu(mCatalogueStatusS);
                dismissRangeMenu();
                break;
            case R.id.cl_catalog:
                if (isShowRangeMenu)
                    dismissRangeMenu();
                else
                    showRangeMenu();
                break;
            case R.id.fl_range_menu:
                dismissRangeMenu();
                break;
        }
    }

    private void showRangeMenu() {
        isShowRangeMenu = true;
        vLine.setVisibility(View.GONE);
        flRangeMenu.setVisibility(View.VISIBLE);
        // The arrow turns to 90 when the menu opens and to -90 when it closes; dismissRangeMenu
        // mirrors each change made here.
        ivArrowDown.setRotation(90);
    }

    private void dismissRangeMenu() {
        isShowRangeMenu = false;
        vLine.setVisibility(View.VISIBLE);
        flRangeMenu.setVisibility(View.GONE);
        ivArrowDown.setRotation(-90);
    }

    private void clearRangeMenu(List<CatalogueStatusVOSBean> beans) {
        // The guard covers a missing response, an empty range list, and a curPosition past the end
        // of a shorter list.
        if (beans != null && beans.size() > 0 && curPosition < beans.size()) {
            beans.get(curPosition).setSelect(false);
            mRangeAdapter.notifyItemChanged(curPosition);
        }
    }

    public List<CataloguesBean> getCataloguesWithChecked(int chapter, List<CataloguesBean> list) {
        // Null or empty input returns null. A chapter below 1 returns the list unchanged, without
        // touching any checked flag.
        if (list == null || list.size() == 0) return null;
        if (chapter < 1) return list;
        for (CataloguesBean bean : list) {
            bean.setChecked(bean.getChapter() == chapter);
        }
        return list;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
