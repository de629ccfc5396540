/*
 * Runs a book search screen: typed text asks the presenter for hints, and submitting, tapping a
 * hint or tapping a hot tag starts a search. The keyword and type of the last search are kept in
 * two fields, which pull-to-refresh and load-more send again for later pages. Presenter callbacks
 * switch the hint and result layouts between visible and gone, fill the three adapters and finish
 * the refresh or load-more state. The empty/error view also serves as the loading indicator, and
 * its action button asks again for recommendations. The adapters are created in initWork, and the
 * callbacks that use them without a null check depend on that having run.
 */
package com.teltavik.manga.page.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.StringUtil;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;
import com.teltavik.manga.page.novel.BookDetailActivity;
import com.teltavik.manga.page.search.adapter.SearchHintAdapter;
import com.teltavik.manga.page.search.adapter.SearchRecommendAdapter;
import com.teltavik.manga.page.search.adapter.SearchResultAdapter;
import com.teltavik.manga.page.search.bean.SearchBookBean;
import com.teltavik.manga.page.search.bean.SearchHintBean;
import com.teltavik.manga.page.search.bean.SearchHotBean;
import com.teltavik.manga.page.search.dialog.SearchFeedbackDialog;
import com.teltavik.manga.page.search.mvp.SearchContact;
import com.teltavik.manga.page.search.mvp.SearchPresenter;
import com.teltavik.manga.page.search.widget.SearchInputView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SearchActivity extends BaseMvpActivity<SearchContact.Presenter> implements SearchContact.View,
        OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_refresh_hint)
    SmartRefreshLayout mRefreshHintLayout;
    @BindView(R.id.srl_refresh_recommend)
    SmartRefreshLayout mRefreshRecommendLayout;
    @BindView(R.id.srl_refresh_result)
    SmartRefreshLayout mRefreshResultLayout;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.search_input)
    SearchInputView mSearchInput;

    private SearchHintAdapter mSearchHintAdapter;
    private SearchRecommendAdapter mSearchRecommendAdapter;
    private SearchResultAdapter mSearchResultAdapter;
    private SearchFeedbackDialog mFeedbackDialog;

    /**
     * Keyword and type of the last search; onRefresh and onLoadMore send both again, so later
     * pages stay on the same query. The keyword includes any "#" prefix added by startSearchBook.
     */
    private String mSearchKeyword;
    private int mSearchType;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected SearchContact.Presenter initPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void initWork() {
        // The input listeners use adapters created by the three later calls, so they rely on all
        // four having run before any text event.
        initSearchInputView();
        initHintView();
        initRecommendView();
        initResultView();
    }

    private void initSearchInputView() {
        mSearchInput.setSearchMenuAction(new SearchInputView.SearchMenuAction() {
            @Override
            public void onSearch(CharSequence key) {
                // A lone "#" is dropped with no loading view and no request, just as onTextChanged
                // asks no hints for it.
                if ("#".equals(key.toString())) {
                    return;
                }
                showLoadingDialog();
                // A key that StringUtil.isNumeric accepts is sent as type 4, and any other key as
                // type 0.
                if (StringUtil.isNumeric(key.toString())) {
                    //book
                    mSearchType = 4;
                } else {
                    //name
                    mSearchType = 0;
                }
                mSearchKeyword = key.toString();
                mPresenter.getSearchBook(mSearchKeyword, mSearchType);
                hideSoftKeyBoard();
            }

            @Override
            public void onTextChanged(CharSequence key) {
                // Clearing the input resets the recommend adapter's empty-result flag and hides
                // and empties both the hint list and the result list.
                if (TextUtils.isEmpty(key)) {
                    mSearchRecommendAdapter.setEmptyResult(false);
                    mRefreshHintLayout.setVisibility(View.GONE);
                    mSearchHintAdapter.clear();
                    mRefreshResultLayout.setVisibility(View.GONE);
                    mSearchResultAdapter.clear();
                } else {
                    // The hint layout is shown for any non-empty text, including "#", even when no
                    // hint request is made.
                    mRefreshHintLayout.setVisibility(View.VISIBLE);
                    if (!"#".equals(key.toString())) {
                        mPresenter.getSearchBookHint(key.toString());
                    }
                }
            }
        });
    }

    private void initHintView() {
        //hint
        RecyclerView hintRecyclerView = findViewById(R.id.rv_hint);
        hintRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchHintAdapter = new SearchHintAdapter();
        // Tapping a hint hides the hint list, shows loading and searches with the hint's own
        // keyword and type.
        mSearchHintAdapter.setOnItemClickListener((position, item) -> {
            mRefreshHintLayout.setVisibility(View.GONE);
            showLoadingDialog();
            startSearchBook(item.getKeyWord(), item.getType());
            hideSoftKeyBoard();
        });
        hintRecyclerView.setAdapter(mSearchHintAdapter);
    }

    /**
     * Shared by hint taps and tag taps, whose callers show the loading view first. It stores the
     * type and keyword, puts the keyword back into the input and asks for the first page. For
     * example, type 2 with "abc" stores and displays "#abc", while type 0 keeps "abc".
     */
    private void startSearchBook(String keyword, int type) {
        // types 1 and 2 are searched with a "#" prefix
        if (1 == type
                || 2 == type) {
            keyword = "#" + keyword;
        }
        mSearchType = type;
        mSearchKeyword = keyword;
        // The input shows the final keyword, including the prefix.
        mSearchInput.setInputContent(mSearchKeyword);
        mPresenter.getSearchBook(mSearchKeyword, mSearchType);
    }

    private void initRecommendView() {
        RecyclerView hotRecyclerView = findViewById(R.id.rv_recommend);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchRecommendAdapter = new SearchRecommendAdapter();
        mSearchRecommendAdapter.setOnRecyclerItemClickListener(new SearchRecommendAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onEmptyReportClick() {
                showReportDialog();
            }

            @Override
            public void onTagClick(SearchHotBean item) {
                // type 3 opens the book directly
                if (3 == item.getType()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("book_id", item.getBookId());
                    JumpUtils.goActivity(Utils.getApp(), BookDetailActivity.class, bundle);
                } else {
                    showLoadingDialog();
                    startSearchBook(item.getName(), item.getType());
                }
            }

            @Override
            public void onItemClick(int position, DiscoverItemBean item) {
                //intent book
                Bundle bundle = new Bundle();
                bundle.putInt("book_id", item.getBookId());
                JumpUtils.goActivity(Utils.getApp(), BookDetailActivity.class, bundle);
            }
        });
        hotRecyclerView.setAdapter(mSearchRecommendAdapter);
    }

    private void initResultView() {
        // Both listeners are this activity, and both send the stored keyword and type again.
        mRefreshResultLayout.setOnRefreshListener(this);
        mRefreshResultLayout.setOnLoadMoreListener(this);
        RecyclerView resultRecyclerView = findViewById(R.id.rv_result);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchResultAdapter = new SearchResultAdapter();
        // Result rows open the detail screen with the book id under "book_id", the same key the
        // recommend rows use.
        mSearchResultAdapter.setOnRecyclerItemClickListener((position, item) -> {
            //intent book
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", item.getBookId());
            JumpUtils.goActivity(Utils.getApp(), BookDetailActivity.class, bundle);
        });
        resultRecyclerView.setAdapter(mSearchResultAdapter);
    }

    /**
     * The dialog is built once and then reused. Empty feedback shows a toast and leaves the dialog
     * open, while non-empty feedback goes to the presenter. The dialog closes only in
     * onFeedbackSuccess.
     */
    public void showReportDialog() {
        if (mFeedbackDialog == null) {
            mFeedbackDialog = new SearchFeedbackDialog(this);
            mFeedbackDialog.setFeedbackMenuAction(content -> {
                if (TextUtils.isEmpty(content)) {
                    UIUtil.showShortToast(R.string.content_can_not_be_empty);
                } else {
                    mPresenter.feedback(content);
                }
            });
        }
        UIUtil.showDialogSafely(mFeedbackDialog);
    }

    @Override
    public void onFeedbackSuccess() {
        // The dialog exists only after showReportDialog has run at least once.
        if (mFeedbackDialog != null) {
            mFeedbackDialog.hideSoftInput();
            mFeedbackDialog.dismiss();
        }
    }

    @Override
    public void onSearchRecommendSuccess(List<SearchHotBean> hotBeans, List<DiscoverItemBean> recommendBeans) {
        // The empty view appears only when both lists are empty. If either list has items, the
        // adapter is reset with both lists, one of which may be empty.
        if (CollectionUtils.isEmpty(hotBeans) && CollectionUtils.isEmpty(recommendBeans)) {
            showEmptyErrorView("", "0");
        } else {
            hideEmptyErrorView();
            mSearchRecommendAdapter.reset(hotBeans, recommendBeans);
        }
    }

    @Override
    public void onSearchHintSuccess(List<SearchHintBean> list) {
        // An empty hint list clears the stale hints; otherwise the current input text is passed
        // along with the new list.
        if (CollectionUtils.isEmpty(list)) {
            mSearchHintAdapter.clear();
        } else {
            mSearchHintAdapter.reset(mSearchInput.getInputContent(), list);
        }
    }

    @Override
    public void onSearchBookSuccess(List<SearchBookBean> bookBeans, boolean hasMore) {
        hideEmptyErrorView();
        if (mRefreshHintLayout != null) {
            mRefreshHintLayout.setVisibility(View.GONE);
        }
        if (mRefreshResultLayout != null) {
            // A non-empty result shows the list and replaces its contents, tagged with the stored
            // keyword and type. A null or empty result hides the list and flags the recommend
            // adapter as having an empty result.
            if (bookBeans != null && bookBeans.size() > 0) {
                mRefreshResultLayout.setVisibility(View.VISIBLE);
                if (mSearchResultAdapter != null) {
                    mSearchResultAdapter.reset(mSearchKeyword, mSearchType, bookBeans, hasMore);
                }
            } else {
                mRefreshResultLayout.setVisibility(View.GONE);
                if (mSearchRecommendAdapter != null) {
                    mSearchRecommendAdapter.setEmptyResult(true);
                }
            }
            // The refresh is finished in both branches. When hasMore is false, the footer is also
            // marked as having no more data.
            mRefreshResultLayout.finishRefresh();
            if (!hasMore) {
                mRefreshResultLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onLoadMoreSearchBookSuccess(List<SearchBookBean> bookBeans, boolean hasMore) {
        // A null page appends nothing, but the load-more state is still finished below so the
        // footer does not keep loading.
        if (mSearchResultAdapter != null && bookBeans != null) {
            mSearchResultAdapter.addAll(bookBeans, hasMore);
        }
        if (mRefreshResultLayout != null) {
            if (hasMore) {
                mRefreshResultLayout.finishLoadMore();
            } else {
                mRefreshResultLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh asks again for the first page of the stored query.
        mPresenter.getSearchBook(mSearchKeyword, mSearchType);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No page number is passed here, so paging is left to the presenter.
        mPresenter.loadMoreSearchBook(mSearchKeyword, mSearchType);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void showLoadingDialog() {
        // Every method that touches emptyErrorView checks for null, since unbind sets that field
        // to null.
        if (null == emptyErrorView) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        // Loading reuses the empty view with tag "3" and an empty text.
        emptyErrorView.showEmptyView("", "3");
    }

    @Override
    public void hideEmptyErrorView() {
        if (null == emptyErrorView) {
            return;
        }
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyErrorView(String content, String tag) {
        if (null == emptyErrorView) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(content, tag);
        // Each call replaces the action button's listener. A retry shows loading and asks the
        // presenter for recommendations again.
        emptyErrorView.getBtnAction().setOnClickListener(v -> {
            showLoadingDialog();
            mPresenter.getSearchRecommend();
        });
    }
}
