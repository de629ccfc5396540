/*
 * Shows a vertical list of recommended books and turns each row action into a screen change, a
 * reader launch, a library add or closing this screen, with every action also sent to
 * TrackerManager. RecommendPresenter reports back through the View callbacks. refreshRecommendData
 * stores and shows the list, onLoadSuccess marks rows whose book is already in the library, and
 * addToLibrarySuccess marks the row remembered when the add was requested. The empty/error view
 * doubles as the loading indicator and holds the retry button. A preference dialog is opened over
 * the list as soon as the list is set up.
 */
package com.teltavik.manga.page.discover;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.discover.adapter.RecommendAdapter;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;
import com.teltavik.manga.page.discover.mvp.RecommendContact;
import com.teltavik.manga.page.discover.mvp.RecommendPresenter;
import com.teltavik.manga.page.library.bean.LibraryData;
import com.teltavik.manga.page.library.bean.LibraryItem;
import com.teltavik.manga.page.main.preferences.PreferenceFragment;
import com.teltavik.manga.page.novel.BookDetailActivity;
import com.teltavik.manga.page.novel.ReadBookActivity;

import java.util.List;

public class RecommendActivity extends BaseMvpActivity<RecommendContact.Presenter>
        implements RecommendContact.View {


    /**
     * Filled in by RecommendActivity_ViewBinding and set back to null on unbind, which is why
     * every method below checks it before use.
     */
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    private RecommendAdapter mRecommendAdapter;
    private List<DiscoverItemBean> mRecommendData;
    private List<LibraryItem> mLibraryData;
    /**
     * Holds only the position of the most recent add-to-library request, because
     * addToLibrarySuccess receives no position of its own.
     */
    private int mAddLibraryPosition;
    private ImmersionBar mImmersionBar;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_recommend);
    }

    @Override
    protected RecommendContact.Presenter initPresenter() {
        return new RecommendPresenter(this);
    }

    @Override
    protected void initWork() {
        // Kept in a field so onResume can hide the system bars again each time the screen comes
        // back to the front.
        mImmersionBar = ImmersionBar.with(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecommendAdapter = new RecommendAdapter();
        mRecommendAdapter.setOnRecyclerItemClickListener(new RecommendAdapter.OnRecyclerItemClickListener() {

            @Override
            public void onItemClick(DiscoverItemBean itemBean, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("book_id", itemBean.getBookId());
                JumpUtils.goActivity(Utils.getApp(), BookDetailActivity.class, bundle);
                TrackerManager.track("recommend_click", "enterWork");
            }

            @Override
            public void onSkip() {
                TrackerManager.track("recommend_click", "skip");
                finish();
            }

            @Override
            public void onStartRead(DiscoverItemBean itemBean, int position) {
                TrackerManager.track("recommend_click", "reading");
                ReadBookActivity.start(RecommendActivity.this, itemBean.getBookId(), 1);
            }

            @Override
            public void onAddToLibrary(DiscoverItemBean itemBean, int position) {
                // Stored before the presenter call so the position is already set when
                // addToLibrarySuccess runs.
                RecommendActivity.this.mAddLibraryPosition = position;
                mPresenter.addToLibrary(itemBean.getBookId());
                TrackerManager.track("recommend_click", "addBook");

            }

            @Override
            public void onDiscoverMore() {
                TrackerManager.track("recommend_click", "discoverMore");
                finish();
            }
        });
        recyclerView.setAdapter(mRecommendAdapter);
        // Shown straight away, before any recommend data has arrived.
        PreferenceFragment preferenceFragment = new PreferenceFragment();
        preferenceFragment.show(getSupportFragmentManager(), "preferenceFragment");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check matters because mImmersionBar is assigned only inside initWork.
        if (mImmersionBar != null)
            mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    @Override
    public void refreshRecommendData(List<DiscoverItemBean> recommendData) {
        // Kept so onLoadSuccess can match its book ids against the library contents.
        this.mRecommendData = recommendData;
        mRecommendAdapter.reset(recommendData);
    }

    @Override
    public void addToLibrarySuccess() {
        mRecommendAdapter.setInLibrary(mAddLibraryPosition, true);
    }

    @Override
    public void onLoadSuccess(LibraryData libraryData) {
        // Nothing is marked unless both lists hold entries, so library data that arrives before
        // the recommend data is ignored and not applied later.
        if (mRecommendData != null && mRecommendData.size() > 0
                && libraryData != null && libraryData.getItems() != null && libraryData.getItems().size() > 0) {
            mLibraryData = libraryData.getItems();
            // Every recommended id is compared with every library id, with no early exit. For
            // example, recommended ids [5, 9] and library ids [9] mark only row 1.
            for (int i = 0; i < mRecommendData.size(); i++) {
                int recommendBookId = mRecommendData.get(i).getBookId();
                for (int j = 0; j < mLibraryData.size(); j++) {
                    if (recommendBookId == mLibraryData.get(j).bookId) {
                        mRecommendAdapter.setInLibrary(i, true);
                    }
                }
            }
        }
    }

    @Override
    public void hideEmptyErrorView() {
        // Hidden first because the same view also shows the loading state.
        hideLoadingDialog();
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyErrorView(String imageResource, String content) {
        hideLoadingDialog();
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(imageResource, content);
        // A new listener replaces the old one on every call. It shows the loading state again,
        // then asks the presenter for fresh recommend data.
        emptyErrorView.getBtnAction().setOnClickListener(view -> {
            showLoadingDialog();
            mPresenter.requestRecommendData();
        });
    }


    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        // Loading is shown inside the empty/error view rather than in a separate dialog.
        emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibilityGone();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

    }
}
