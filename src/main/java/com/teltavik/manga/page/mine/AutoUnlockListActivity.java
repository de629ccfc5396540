/*
 * Shows the user's auto-unlock configurations in a pull-to-refresh list that loads in pages, with
 * a switch on each row. Refresh, load-more and switch actions go to AutoUnlockListPresenter, which
 * answers through onRefreshSuccess, onLoadMoreSuccess and onSwitchAutoUnlockSuccess. Views are
 * bound with ButterKnife in onCreate, and initWork wires the listeners and the adapter. Each
 * onResume shows the loading state and requests the first page again. One EmptyErrorView covers
 * the loading, empty and error states above the list.
 */
package com.teltavik.manga.page.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.mine.adapter.AutoUnlockListAdapter;
import com.teltavik.manga.page.mine.bean.AutoUnlockConfigBean;
import com.teltavik.manga.page.mine.mvp.AutoUnlockListContract;
import com.teltavik.manga.page.mine.mvp.AutoUnlockListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 自动解锁配置
 */
public class AutoUnlockListActivity extends BaseMvpActivity<AutoUnlockListContract.Presenter> implements AutoUnlockListContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned by ButterKnife.bind in onCreate and cleared by the binding's unbind. The view
     * callbacks below check these fields for null before use.
     */
    @BindView(R.id.srl_refresh) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.empty_error_view) EmptyErrorView emptyErrorView;

    /**
     * Created in initWork; both success callbacks return early while it is null.
     */
    private AutoUnlockListAdapter mAutoUnlockAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_auto_unlock_list);
    }

    @Override
    protected AutoUnlockListContract.Presenter initPresenter() {
        return new AutoUnlockListPresenter(this);
    }

    @Override
    protected void initWork() {
        super.initWork();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mAutoUnlockAdapter = new AutoUnlockListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAutoUnlockAdapter);

        mAutoUnlockAdapter.setOnRecyclerItemClickListener(new AutoUnlockListAdapter.OnRecyclerItemClickListener() {

            @Override
            public void onItemClick(int pos, AutoUnlockConfigBean item) {

            }

            @Override
            public void onCheckedChanged(int pos, AutoUnlockConfigBean item, boolean isChecked) {
                // Sends 0 as the auto-unlock value, together with the row position and the book
                // id, for every toggle.
                int isAutoUnlock = 0;
                mPresenter.switchAutoUnlock(pos, item.getBookId(), isAutoUnlock);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to the screen, so the list restarts from the
        // first page each time. mPresenter is null-checked here, while the refresh listeners call
        // it directly.
        showLoadingDialog();
        if (mPresenter != null)
            mPresenter.refreshConfigList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refreshConfigList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMoreConfigList();
    }

    @Override
    public void onRefreshSuccess(List<AutoUnlockConfigBean> autoConfigList, boolean canLoadMore) {
        // Returns early if the views or the adapter are not set, for example after unbind has
        // cleared the view fields.
        if (mRefreshLayout == null || mAutoUnlockAdapter == null) return;
        // A non-empty first page replaces the adapter contents and hides the overlay. A null or
        // empty page shows the empty view instead and leaves the adapter untouched.
        if (autoConfigList != null && autoConfigList.size() > 0) {
            hideEmptyErrorView();
            mAutoUnlockAdapter.reset(autoConfigList, canLoadMore);
        } else {
            showEmptyView();
        }
        mRefreshLayout.finishRefresh();
        // When the first page is also the last one, the footer is switched to its no-more-data
        // state at once. Example: 5 rows with canLoadMore false end paging after the refresh.
        if (!canLoadMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMoreSuccess(List<AutoUnlockConfigBean> autoConfigList, boolean canLoadMore) {
        if (mRefreshLayout == null || mAutoUnlockAdapter == null) return;
        // A null page adds nothing, but the load-more state is still finished below so the footer
        // stops loading.
        if (autoConfigList != null) {
            mAutoUnlockAdapter.addAll(autoConfigList, canLoadMore);
        }

        // canLoadMore decides the footer state: true lets another load-more fire, and false locks
        // it as having no more data.
        if (canLoadMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onSwitchAutoUnlockSuccess(int index) {

    }

    @Override
    public void showLoadingDialog() {
        // The loading state reuses the EmptyErrorView with an empty message and code "3". It stays
        // visible until onRefreshSuccess hides it or replaces it with the empty view.
        if(emptyErrorView == null ) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "3");
    }

    @Override
    public void hideEmptyErrorView() {
        if(emptyErrorView == null ) return;
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyErrorView(String msg, String erroCode) {
        if(emptyErrorView == null ) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(msg, erroCode);
        // The retry button shows the loading state and requests the first page again. Its listener
        // is replaced each time an error is shown.
        emptyErrorView.getBtnAction().setOnClickListener((v)->{
            showLoadingDialog();
            mPresenter.refreshConfigList();
        });
    }

    /**
     * Not a view-interface method. It is used when a refresh returns no rows and shows the
     * history-empty image with code "0".
     */
    public void showEmptyView() {
        if(emptyErrorView == null ) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setEmptyImageResource(R.drawable.ic_history_empty);
        emptyErrorView.showEmptyView(getString(R.string.no_auto_unlock_novels), "0");
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }


    /**
     * Opens this screen through JumpUtils with no extras.
     */
    public static void start(Context context ) {
        JumpUtils.goActivity(context, AutoUnlockListActivity.class, null);
    }

}
