/*
 * Shows the discover home list for one type id: grouped sections with book items, plus category
 * tags. The list is refreshed and paged through DiscoverIndexPresenter. A refresh replaces the
 * adapter's content, and load-more asks for the items that follow the adapter's last section id.
 * Tapping a section header opens DiscoverListActivity for that section, and tapping a book opens
 * its detail screen. After each refresh the content container is handed to the host MainActivity
 * once layout is done. The fragment stays registered with EventBus from initRootView until
 * onDestroy.
 */
package com.teltavik.manga.page.discover;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpFragment;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.discover.adapter.DiscoverIndexAdapter;
import com.teltavik.manga.page.discover.bean.CategoryTagBean;
import com.teltavik.manga.page.discover.bean.DiscoverIndexBean;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;
import com.teltavik.manga.page.discover.mvp.DiscoverIndexContract;
import com.teltavik.manga.page.discover.mvp.DiscoverIndexPresenter;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.page.main.event.CloseHomeRecommendEvent;
import com.teltavik.manga.page.novel.BookDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverIndexFragment extends BaseMvpFragment<DiscoverIndexContract.Presenter> implements DiscoverIndexContract.View, OnRefreshListener, OnLoadMoreListener {
    public static final String TYPE_ID = "type_id";

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    @BindView(R.id.ll_content)
    FrameLayout llContent;

    private int mTypeId;
    private DiscoverIndexAdapter mAdapter;
    private boolean isRecommendShow = false;

    /**
     * The type id is stored in the arguments so it survives fragment re-creation and reaches the
     * presenter and adapter.
     */
    public static DiscoverIndexFragment newInstance(int typeId) {
        DiscoverIndexFragment fragment = new DiscoverIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DiscoverIndexFragment.TYPE_ID, typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected DiscoverIndexContract.Presenter initPresenter() {
        // With no arguments mTypeId stays 0 and is used as is.
        if (getArguments() != null) {
            mTypeId = getArguments().getInt(DiscoverIndexFragment.TYPE_ID);
        }
        return new DiscoverIndexPresenter(this,mTypeId);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void initRootView(View rootView) {
        // EventBus throws if an object is registered twice, so the check lets initRootView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built after initPresenter, so it receives the same type id as the
        // presenter.
        mAdapter = new DiscoverIndexAdapter(mTypeId);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerItemClickListener(new DiscoverIndexAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onGroupItemClick(int position, DiscoverIndexBean.ItemsBeanXX.ItemsBeanX item) {
                Bundle bundle = new Bundle();
                bundle.putString("title",item.getTypeName());
                bundle.putBoolean("is_show_scan", mAdapter.isShowScan(position));
                bundle.putInt("discover_type_Id", mTypeId);
                bundle.putInt("discover_section_Id", item.getTypeId());
                JumpUtils.goActivity(getContext(), DiscoverListActivity.class,bundle);
            }

            @Override
            public void onChildItemClick(int groupPosition, int childPosition, DiscoverItemBean item) {
                Bundle bundle = new Bundle();
                bundle.putInt("book_id", item.getBookId());
                JumpUtils.goActivity(Utils.getApp(),BookDetailActivity.class,bundle);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refreshDiscoverIndex();
    }

    /**
     * The adapter's last section id works as the paging cursor, so each load-more continues after
     * the last section now shown.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMoreDiscoverList(mAdapter.getLastSectionId());
    }

    @Override
    public void onRefreshSuccess(DiscoverIndexBean.ItemsBeanXX itemsBean, List<CategoryTagBean> categoryTags) {
        if (mAdapter != null) {
            mAdapter.reset(itemsBean,categoryTags);
        }

        if (recyclerView != null) {
            // Waits for the RecyclerView to lay out the new rows before touching the host, so
            // MainActivity sees the container at its new size.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the callback runs once per refresh rather than on every
                    // later layout pass.
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // The cast assumes the host activity is MainActivity; the null checks skip it
                    // when the fragment is detached or its views are unbound.
                    if (getLifecycleActivity() != null && llContent != null) {
                        MainActivity mainActivity = (MainActivity) getLifecycleActivity();
                        mainActivity.setRecommendViewBg(llContent);
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMoreSuccess(List<DiscoverItemBean> items, boolean hasMore) {
        // A late result after the views are gone is dropped; otherwise hasMore decides whether
        // load-more stays open or is closed for good.
        if (mAdapter == null || mRefreshLayout == null) {
            return;
        }

        mAdapter.addAll(items);
        if (hasMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showEmptyErrorView(String txt, String type) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(txt,type);
            emptyErrorView.getBtnAction().setOnClickListener(v -> {
                showLoadingDialog();
                mPresenter.refreshDiscoverIndex();
            });
        }
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView("","2");
        }
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }
    
    /**
     * Being sticky, this subscriber gets the last posted CloseHomeRecommendEvent as soon as the
     * fragment registers, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void closeRecommendView(CloseHomeRecommendEvent event) {
        boolean isSuc = event.isSuc;
    }

    /**
     * Unregistered in onDestroy, not when the view goes away, matching the guarded register in
     * initRootView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_discover_index;
    }
}
