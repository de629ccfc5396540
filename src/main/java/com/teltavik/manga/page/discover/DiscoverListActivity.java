package com.teltavik.manga.page.discover;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.base.widgets.SimpleTitleView;
import com.teltavik.manga.page.discover.adapter.DiscoverListAdapter;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;
import com.teltavik.manga.page.discover.mvp.DiscoverListContract;
import com.teltavik.manga.page.discover.mvp.DiscoverListPresenter;
import com.teltavik.manga.page.novel.BookDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 发现页列表页
 */
public class DiscoverListActivity extends BaseMvpActivity<DiscoverListContract.Presenter>
    implements DiscoverListContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView rvList;
    @BindView(R.id.title_view)
    SimpleTitleView mTitleView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    private String title;
    private DiscoverListAdapter mAdapter;
    private boolean isShowScan;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_discover_list);
    }

    /**
     * The starting intent must carry extras, because getExtras() is used without a check. A
     * missing key gives a null title, false for the scan flag and 0 for either id.
     */
    @Override
    protected DiscoverListPresenter initPresenter() {
        Bundle extras = getIntent().getExtras();
        title = extras.getString("title");
        isShowScan = extras.getBoolean("is_show_scan");
        int mDiscoverTypeId = extras.getInt("discover_type_Id");
        int mDiscoverSectionId = extras.getInt("discover_section_Id");
        return new DiscoverListPresenter(this, mDiscoverTypeId, mDiscoverSectionId);
    }

    @Override
    protected void initWork() {
        super.initWork();
        mTitleView.setTitle(title);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The adapter is only created here. Presenter callbacks that arrive earlier find mAdapter
        // null and are dropped by the checks in onRefreshSuccess and onLoadMoreSuccess.
        mAdapter = new DiscoverListAdapter(isShowScan);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnRecyclerItemClickListener((position, bean) -> {
            Bundle mBundle = new Bundle();
            mBundle.putInt("book_id", bean.getBookId());
            JumpUtils.goActivity(getApplicationContext(), BookDetailActivity.class, mBundle);
        });
        // The first load shows the loading state inside emptyErrorView, which is the same view
        // that shows empty and error states.
        showLoadingDialog();
        mPresenter.refreshDiscoverList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refreshDiscoverList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMoreDiscoverList();
    }

    @Override
    public void onRefreshSuccess(List<DiscoverItemBean> list, boolean isNext) {
        // The views are set to null by unbind, so results that arrive after the activity is torn
        // down are ignored.
        if (mRefreshLayout != null && mAdapter != null) {
            // A null or empty result shows the empty view and leaves the previous items in the
            // adapter. Refresh still ends below.
            if (list == null || list.size() <= 0) {
                showEmptyErrorView("", "1");
            } else {
                hideEmptyErrorView();
                mAdapter.reset(list, isNext);
            }
            mRefreshLayout.finishRefresh();
            // With no further page, load-more is switched to its no-more-data state right after a
            // refresh.
            if (!isNext) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onLoadMoreSuccess(List<DiscoverItemBean> list, boolean isNext) {
        if (mRefreshLayout != null && mAdapter != null) {
            // A null page adds nothing, but the load-more state is still finished below so the
            // footer never stays spinning.
            if (list != null) {
                mAdapter.addAll(list, isNext);
            }
            if (isNext) {
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyErrorView(String errorMsg, String emptyType) {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(errorMsg, emptyType);
        // The retry listener is set again each time the view is shown. Retry always restarts from
        // the first page, never from a load-more.
        emptyErrorView.getBtnAction().setOnClickListener(v -> {
            showLoadingDialog();
            mPresenter.refreshDiscoverList();
        });
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        // Loading replaces whatever the empty or error view was showing.
        emptyErrorView.setVisibility(View.VISIBLE);
        //加载中
        emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibilityGone();
    }
}
