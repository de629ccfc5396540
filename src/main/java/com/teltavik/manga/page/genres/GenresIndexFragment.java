/*
 * Shows a paged, pull-to-refresh list of items for one tag, where the tag id, tag name and type
 * arrive through the arguments bundle built by newInstance. Refresh and load-more gestures go to
 * the presenter. The presenter answers through onRefreshSuccess and onLoadMoreSuccess, whose
 * loadMore flag tells the refresh layout whether more pages remain. An empty refresh result shows
 * the empty view, and its action button starts a new refresh. Tapping an item opens the book
 * detail screen with the item's book id.
 */
package com.teltavik.manga.page.genres;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpFragment;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;
import com.teltavik.manga.page.genres.adapter.GenresIndexAdapter;
import com.teltavik.manga.page.genres.mvp.GenresIndexContract;
import com.teltavik.manga.page.genres.mvp.GenresIndexPresenter;
import com.teltavik.manga.page.novel.BookDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class GenresIndexFragment extends BaseMvpFragment<GenresIndexContract.Presenter> implements
        GenresIndexContract.View, OnRefreshListener, OnLoadMoreListener {

    public static final String TAG_ID = "tag_id";

    public static final String TAG_NAME = "tag_name";

    public static final String TYPE_ID = "type_id";

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    private GenresIndexAdapter mAdapter;
    private int mTagId;
    private String mTagName;
    private int mTypeId;

    /**
     * Arguments are used instead of constructor parameters so the values are still available when
     * the system recreates the fragment.
     */
    public static GenresIndexFragment newInstance(int tagId, String tagName, int type) {
        GenresIndexFragment fragment = new GenresIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_ID, tagId);
        bundle.putString(TAG_NAME, tagName);
        bundle.putInt(TYPE_ID, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected GenresIndexContract.Presenter initPresenter() {
        // The arguments are read here because the presenter needs the tag and type ids when it is
        // built. Without arguments the ids stay 0 and the name stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTagId = arguments.getInt(TAG_ID);
            mTagName = arguments.getString(TAG_NAME);
            mTypeId = arguments.getInt(TYPE_ID);
        }
        return new GenresIndexPresenter(this, mTagId, mTypeId);
    }

    @Override
    protected void initRootView(View view) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The tag name is handed to the adapter along with the list data.
        mAdapter = new GenresIndexAdapter(mTagName);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((position, bean) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", bean.getBookId());
            JumpUtils.goActivity(getContext(), BookDetailActivity.class, bundle);
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_genres_index;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refreshIndexList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMoreIndexList();
    }


    @Override
    public void onRefreshSuccess(List<DiscoverItemBean> mDataList, boolean loadMore) {
        // The presenter may answer after the view has been unbound, which leaves these fields
        // null, so the result is dropped.
        if (mRefreshLayout == null || mAdapter == null) {
            return;
        }
        if (mDataList != null && mDataList.size() > 0) {
            hideEmptyErrorView();
            // The adapter receives the loadMore flag along with the new list, which replaces the
            // old one.
            mAdapter.reset(mDataList, loadMore);
        } else {
            showEmptyErrorView("", "1");
        }
        mRefreshLayout.finishRefresh();
        // When the server reports no further pages, load-more is turned off right after the
        // refresh.
        if (!loadMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMoreSuccess(List<DiscoverItemBean> data, boolean loadMore) {
        if (mRefreshLayout == null || mAdapter == null) {
            return;
        }
        // A null page adds nothing but still falls through to stop the load-more indicator.
        if (data != null) {
            mAdapter.addAll(data, loadMore);
        }
        if (loadMore) {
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
    public void showEmptyErrorView(String msg, String showType) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(msg, showType);
            emptyErrorView.getBtnAction().setOnClickListener(v -> {
                showLoadingDialog();
                mPresenter.refreshIndexList();
            });
        }
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView("", "2");
        }
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }
}
