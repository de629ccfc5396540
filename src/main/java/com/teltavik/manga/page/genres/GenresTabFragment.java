/*
 * Shows a vertical list of genre tabs next to a ViewPager that holds one GenresIndexFragment per
 * genre. The selected genre is kept as an id in mSelectedGenresId, so it can be set before the
 * tags load. When the presenter delivers the tags through onLoadSuccess, the adapter and pages are
 * rebuilt and the stored id picks the starting position. Tab clicks keep the tab highlight and the
 * pager page in step. A lazily created feedback dialog sends its text through the presenter and is
 * closed when the presenter reports success.
 */
package com.teltavik.manga.page.genres;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.manga.R;
import com.teltavik.manga.base.adapter.TabPagerAdapter;
import com.teltavik.manga.base.mvp.BaseMvpFragment;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.genres.adapter.GenresTabAdapter;
import com.teltavik.manga.page.genres.bean.GenresTagBean;
import com.teltavik.manga.page.genres.mvp.GenresTabContract;
import com.teltavik.manga.page.genres.mvp.GenresTabPresenter;
import com.teltavik.manga.page.search.dialog.SearchFeedbackDialog;

import java.util.ArrayList;
import java.util.List;

public class GenresTabFragment extends BaseMvpFragment<GenresTabContract.Presenter> implements GenresTabContract.View {

    @BindView(R.id.tab_recycler)
    RecyclerView mTabRecycler;
    @BindView(R.id.vp_container)
    ViewPager mVPContainer;

    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    @BindView(R.id.ll_content)
    View llContent;
    
    private GenresTabAdapter mAdapter;
    private int mSelectedGenresId;

    private SearchFeedbackDialog mFeedbackDialog;

    @Override
    protected GenresTabContract.Presenter initPresenter() {
        return new GenresTabPresenter(this);
    }

    @Override
    protected void initRootView(View view) {

        // Top padding equal to the status bar height keeps the content below the status bar.
        int height = ImmersionBar.getStatusBarHeight(getLifecycleActivity());
        llContent.setPadding(0, height, 0, 0);

        mTabRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GenresTabAdapter();
        mTabRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((position, bean) -> {
            // The id is stored as well as the position, so a later reload of the tags keeps this
            // genre selected.
            mSelectedGenresId = bean.getCid();
            mAdapter.setSelectedPosition(position);
            // Tab position i maps to page i because the pages are built in the same order as the
            // tag list.
            mVPContainer.setCurrentItem(position);
            TrackerManager.track("genres_click", bean.getName());
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_genres_tab;
    }

    /**
     * Can be called before the view exists. The id is then only stored, and onLoadSuccess applies
     * it when the tags arrive. Otherwise the adapter turns the id into a position that drives both
     * the tab scroll and the pager.
     */
    public void setSelectedGenresId(int selectedGenresId) {
        mSelectedGenresId = selectedGenresId;
        if (mAdapter != null) {
            mAdapter.setSelectedGenresId(mSelectedGenresId);
        }

        if (mTabRecycler != null) {
            mTabRecycler.scrollToPosition(mAdapter.getSelectedPosition());
        }

        if (mVPContainer != null) {
            mVPContainer.setCurrentItem(mAdapter.getSelectedPosition());
        }
    }

    @OnClick(R.id.tv_wish)
    public void onReportClick(View view) {
        showReportDialog();
    }

    @Override
    public void onLoadSuccess(List<GenresTagBean> data) {
        if (mAdapter != null) {
            // The adapter resolves the stored genre id to a selected position within the new tag
            // list.
            mAdapter.reset(mSelectedGenresId, data);
        }

        if (mTabRecycler != null) {
            mTabRecycler.scrollToPosition(mAdapter.getSelectedPosition());
        }
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            GenresTagBean tagBean = data.get(i);
            fragmentList.add(GenresIndexFragment.newInstance(tagBean.getCid(), tagBean.getName(), tagBean.getType()));
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList);
        mVPContainer.setAdapter(adapter);
        // The offscreen limit equals the page count, so every genre page stays alive and keeps its
        // loaded list while the user switches tabs.
        mVPContainer.setOffscreenPageLimit(fragmentList.size());
        mVPContainer.setCurrentItem(mAdapter.getSelectedPosition());
    }

    public void showReportDialog() {
        // The dialog and its action are created once and reused on every later open.
        if (mFeedbackDialog == null) {
            mFeedbackDialog = new SearchFeedbackDialog(getContext());
            mFeedbackDialog.setFeedbackMenuAction(content -> {
                // Empty text only shows a toast and leaves the dialog open for editing.
                if (TextUtils.isEmpty(content)) {
                    UIUtil.showShortToast(R.string.content_can_not_be_empty);
                    return;
                }
                mPresenter.feedback(content);
            });
        }
        UIUtil.showDialogSafely(mFeedbackDialog);
    }

    @Override
    public void onFeedbackSuccess() {
        // Called by the presenter after the feedback is sent. The dialog stays open until then.
        if (mFeedbackDialog != null) {
            mFeedbackDialog.dismiss();
        }
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void showEmptyErrorView(String msg, String showType) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(msg, showType);
            emptyErrorView.getBtnAction().setOnClickListener(v -> {
                showLoadingDialog();
                mPresenter.getGenresTagIndex();
            });
        }
    }
}
