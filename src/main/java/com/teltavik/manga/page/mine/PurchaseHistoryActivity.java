/*
 * Shows a paged list of purchase records with pull-to-refresh and load-more. Both gestures go to a
 * presenter, and its results are applied back to the list and the refresh layout. Views are
 * injected by ButterKnife after the base onCreate, and initWork wires the listeners and adapter.
 * The presenter answers through onRefreshSuccess and onLoadMoreSuccess, whose isMore flag decides
 * whether load-more stays enabled. One EmptyErrorView overlay stands in for the list when it is
 * empty, loading or failed.
 */
package com.teltavik.manga.page.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.mine.adapter.PurchaseHistoryAdapter;
import com.teltavik.manga.page.mine.bean.PurchaseHistoryBean;
import com.teltavik.manga.page.mine.mvp.PurchaseHistoryContract;
import com.teltavik.manga.page.mine.mvp.PurchaseHistoryPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PurchaseHistoryActivity extends BaseMvpActivity<PurchaseHistoryContract.Presenter>
        implements PurchaseHistoryContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    private PurchaseHistoryAdapter mRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the annotated view fields stay null until this
        // line and must not be touched before it.
        ButterKnife.bind(this);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_purchase_history);
    }

    @Override
    protected PurchaseHistoryContract.Presenter initPresenter() {
        return new PurchaseHistoryPresenter(this);
    }

    @Override
    protected void initWork() {
        super.initWork();
        // This activity is both listeners, so a pull calls onRefresh and reaching the bottom calls
        // onLoadMore, each forwarding to the presenter.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRecordAdapter = new PurchaseHistoryAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mRecordAdapter);
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.refreshPurchaseHistoryList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadMorePurchaseHistoryList();
    }


    @Override
    public void onRefreshSuccess(final List<PurchaseHistoryBean> list, final boolean isMore) {
        // Returns without touching anything when the views or adapter are null, so a late
        // presenter callback cannot dereference them.
        if (mRefreshLayout == null || mRecordAdapter == null) return;

        // A null or empty first page shows the history empty view instead of replacing the adapter
        // contents.
        if (list != null && list.size() > 0) {
            hideEmptyErrorView();
            mRecordAdapter.reset(list, isMore);

        } else {
            showEmptyHisToryView();
        }

        // The refresh spinner is finished on both branches. With isMore false, load-more is also
        // closed so no further page is requested; a single page of 5 records ends both indicators.
        mRefreshLayout.finishRefresh();
        if (!isMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMoreSuccess(final List<PurchaseHistoryBean> list, final boolean isMore) {
        if (mRefreshLayout != null && mRecordAdapter != null) {
            // A null page appends nothing but still falls through to finish the load-more
            // indicator, so the footer does not stay spinning.
            if (list != null) {
                mRecordAdapter.addAll(list, isMore);
            }
            if (isMore) {
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showEmptyErrorView(String msg, String codeStr) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(msg, codeStr);
            // The action button gets a new listener on each call; tapping it shows the loading
            // state and restarts from the first page.
            emptyErrorView.getBtnAction().setOnClickListener(v -> {
                showLoadingDialog();
                mPresenter.refreshPurchaseHistoryList();
            });
        }
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            // Reuses the same overlay with an empty message and the code "2" while data loads.
            emptyErrorView.showEmptyView("", "2");
        }
    }

    @Override
    public void showEmptyHisToryView() {
        if (emptyErrorView == null) return;

        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setEmptyImageResource(R.drawable.ic_history_empty);
        emptyErrorView.showEmptyView(getString(R.string.no_purchase_records), "0");
    }

    @Override
    public EmptyErrorView getErrorView() {
        return this.emptyErrorView;
    }
}
