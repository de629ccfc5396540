/*
 * Shows a paged, pull-to-refresh list of books for one category tag. It opens the book detail
 * screen when an item is tapped. The tag and type ids travel in the fragment arguments and are
 * handed to ClassifyDetailPresenter. The refresh layout's pull and load-more gestures call the
 * presenter, which reports back through onRefreshSuccess, onLoadMoreSuccess or the empty/error
 * view methods. The hasMore flag of each result decides whether load-more stays available.
 */
package com.teltavik.manga.page.discover;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpFragment;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.discover.adapter.ClassifyDetailAdapter;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;
import com.teltavik.manga.page.discover.mvp.ClassifyDetailContract;
import com.teltavik.manga.page.discover.mvp.ClassifyDetailPresenter;
import com.teltavik.manga.page.novel.BookDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ClassifyDetailFragment extends BaseMvpFragment<ClassifyDetailContract.Presenter> implements ClassifyDetailContract.View, OnRefreshListener, OnLoadMoreListener {
    public static final String TYPE_ID = "type_id";
    public static final String TAG_ID = "tag_id";

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    private int mTypeId;
    private int mTagId;
    private ClassifyDetailAdapter mAdapter;

    /**
     * ClassifyDetailActivity passes a tag's cid as tagId and its type as typeId; both are stored
     * in the arguments so they survive fragment re-creation.
     */
    public static ClassifyDetailFragment newInstance(int tagId, int typeId) {
        ClassifyDetailFragment fragment = new ClassifyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ClassifyDetailFragment.TAG_ID, tagId);
        bundle.putInt(ClassifyDetailFragment.TYPE_ID, typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ClassifyDetailContract.Presenter initPresenter() {
        // Without arguments both ids stay 0 and the presenter is still built with them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTagId = bundle.getInt(ClassifyDetailFragment.TAG_ID);
            mTypeId = bundle.getInt(ClassifyDetailFragment.TYPE_ID);
        }
        return new ClassifyDetailPresenter(this,mTagId,mTypeId);
    }

    @Override
    protected void initRootView(View rootView) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ClassifyDetailAdapter();
        recyclerView.setAdapter(mAdapter);
        // Tapping a row opens the book detail screen with that row's book id.
        mAdapter.setOnRecyclerItemClickListener((position, item) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", item.getBookId());
            JumpUtils.goActivity(getContext(),BookDetailActivity.class,bundle);
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refreshCategoryTagList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMoreCategoryTagList();
    }

    @Override
    public void onRefreshSuccess(List<DiscoverItemBean> list, boolean hasMore) {
        // The callback can arrive after the views or adapter are gone; in that case the result is
        // dropped.
        if (mRefreshLayout == null || mAdapter == null) {
            return;
        }

        // A non-empty page replaces the whole list; a null or empty one shows the empty view in
        // mode "1" and leaves the adapter's old rows as they were.
        if (list != null && list.size() > 0) {
            hideEmptyErrorView();
            mAdapter.reset(list,hasMore);
        }else {
            showEmptyErrorView("","1");
        }

        mRefreshLayout.finishRefresh();
        // When the first page already has no more data, load-more is closed at once, so pulling up
        // does not ask for a second page.
        if (!hasMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMoreSuccess(List<DiscoverItemBean> list, boolean hasMore) {
        if (mRefreshLayout == null || mAdapter == null) {
            return;
        }

        // A null page adds nothing, but the load-more spinner is still finished below so it does
        // not hang.
        if (list != null) {
            mAdapter.addAll(list,hasMore);
        }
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
                mPresenter.refreshCategoryTagList();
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

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_classify_detail;
    }
}
