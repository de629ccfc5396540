/*
 * Lists the user's reading history page by page, lets them reopen a story where they left off, and
 * deletes one entry by swipe or all entries from the title menu. Every gesture and every resume
 * goes to the presenter. Its callbacks reset or append the adapter, keep a single end-of-list
 * footer in place and settle the refresh layout's indicators. A shared EmptyErrorView overlay
 * shows loading, error and empty states, and a sticky upload event from the event bus triggers
 * another refresh.
 */
package com.teltavik.manga.page.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.db.beans.ReadHistoryBean;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.base.widgets.MyCustomDialog;
import com.teltavik.manga.base.widgets.SimpleTitleView;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.page.mine.adapter.ReadHistoryAdapter;
import com.teltavik.manga.page.mine.mvp.ReadHistoryContract;
import com.teltavik.manga.page.mine.mvp.ReadHistoryPresenter;
import com.teltavik.manga.page.novel.ReadBookActivity;
import com.teltavik.manga.page.novel.event.UploadSucEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadHistoryActivity extends BaseMvpActivity<ReadHistoryPresenter> implements ReadHistoryContract.View,
        OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.title_view)
    SimpleTitleView mTitleView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    private ReadHistoryAdapter mReadHistoryAdapter;

    private MyCustomDialog mDialog;
    private View mRecyclerEndView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_read_history);
    }


    @Override
    protected ReadHistoryPresenter initPresenter() {
        return new ReadHistoryPresenter(this);
    }

    @Override
    protected void initWork() {
        super.initWork();
        // The title menu asks about clearing everything only when the adapter has rows; with none,
        // a toast says there is nothing to delete. The id argument 0 is ignored on the delete-all
        // path.
        mTitleView.setOnMenuClickListener((() -> {
            if (mReadHistoryAdapter.getItemCount() == 0) {
                UIUtil.showShortToast(R.string.txt_no_history_content);
            } else {
                showDelHistoryDialog(true,0);
            }
        }));

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> {
            // dp2px turns the 83 dp menu width into pixels for the current screen density.
            int width = ConvertUtils.dp2px(83);

            SwipeMenuItem deleteItem = new SwipeMenuItem(ReadHistoryActivity.this)
                    .setBackground(R.drawable.bg_history_delete) //背景颜色
                    .setText(R.string.delete)    //文字
                    .setTextColor(ContextCompat.getColor(ReadHistoryActivity.this, R.color.color_btn_text)) //设置文字颜色
                    .setTextSize(18) //字体大小
                    .setTextTypeface(ResourcesCompat.getFont(Utils.getApp(), R.font.akrobat_bold)) //字体
                    .setWidth(width)  //宽度 83dp
                    .setHeight(-1);   //和item高度一致
            swipeRightMenu.addMenuItem(deleteItem); //右边菜单，另外也可以添加左边菜单
        });
        mRecyclerView.setOnItemMenuClickListener((menuBridge, position) -> {
            // The menu is closed before any dialog opens. Only right-side menu clicks are handled,
            // matching the single right menu built above.
            menuBridge.closeMenu();
            if (mReadHistoryAdapter != null
                    && SwipeRecyclerView.RIGHT_DIRECTION == menuBridge.getDirection()) {
                // getItem may give null for a position no longer in the adapter, and then nothing
                // happens.
                ReadHistoryBean bean = mReadHistoryAdapter.getItem(position);
                if (bean!=null){
                    showDelHistoryDialog(false,bean.getId());
                }
            }
        });

        mReadHistoryAdapter = new ReadHistoryAdapter();
        mRecyclerView.setAdapter(mReadHistoryAdapter);

        mReadHistoryAdapter.setOnItemClickListener((position, bean) -> {
            // Opens the reader at the stored book id and progress, so reading resumes where it
            // stopped.
            ReadBookActivity.start(ReadHistoryActivity.this, bean.getBookId(),bean.getProgress());
        });

        // Inflated once with attachToRoot false, so the same view can be added and removed as a
        // footer many times.
        mRecyclerEndView = getLayoutInflater().inflate(R.layout.layout_common_recycler_end, mRecyclerView, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so entries changed while reading appear without a
        // manual pull. The loading overlay covers the list until the presenter answers.
        showLoadingDialog();
        if (mPresenter != null) {
            mPresenter.refreshReadHistoryList();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.refreshReadHistoryList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadMoreReadHistoryList();
    }


    @Override
    public void onRefreshSuccess(final List<ReadHistoryBean> list, final boolean isMore) {
        if (mRefreshLayout == null || mReadHistoryAdapter == null) return;
        // The footer is removed before every refresh and re-added only when isMore is false, so at
        // most one end marker shows, and only after the last page.
        mRecyclerView.removeFooterView(mRecyclerEndView);
        if (list != null && list.size() > 0) {
            hideEmptyErrorView();
            mReadHistoryAdapter.reset(list);
            if (!isMore) {
                mRecyclerView.addFooterView(mRecyclerEndView);
            }

        } else {
            showEmptyHisToryView();
        }

        mRefreshLayout.finishRefresh();
        if (!isMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMoreSuccess(final List<ReadHistoryBean> list, final boolean isMore) {
        if (mRefreshLayout == null || mReadHistoryAdapter == null) return;

        // Same footer rule as refresh: if a page of 10 arrives with isMore false, the rows are
        // appended and the end marker goes under them. A null page leaves the footer off but still
        // finishes the indicator.
        mRecyclerView.removeFooterView(mRecyclerEndView);
        if (list != null) {
            mReadHistoryAdapter.addAll(list);
            if (!isMore) {
                mRecyclerView.addFooterView(mRecyclerEndView);
            }
        }

        if (isMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Builds a confirm dialog whose title depends on isDelAll. Its confirm button either clears
     * all history or deletes historyId, and the presenter reports back through
     * onClearReadHistorySuccess or onDelReadHistorySuccess.
     */
    private void showDelHistoryDialog(boolean isDelAll,int historyId) {
        String title;
        if (isDelAll){
            title = getString(R.string.delete_all_stories_title);
        }else {
            title = getString(R.string.delete_this_stories_title);
        }
        // The dialog is stored in mDialog and replaced on each call.
        mDialog=new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
                .setContentResId(R.layout.dialog_library_remove)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_left,getString(R.string.app_cancel))
                .setText(R.id.tv_understand,getString(R.string.delete))
                .setViewClick(R.id.tv_left, (dialog, view) ->{})
                .setViewClick(R.id.tv_understand, (dialog, view) -> {
                    if (isDelAll){
                        mPresenter.clearReadHistory();
                    }else {
                        mPresenter.delReadHistory(historyId);
                    }
                })
                .setWidth(305)
                .setHeight(0)
                .build();
        UIUtil.showDialogSafely(mDialog);
    }

    @Override
    public void onClearReadHistorySuccess() {
        // After a full clear, the footer and all rows go and the empty view takes their place.
        mRecyclerView.removeFooterView(mRecyclerEndView);
        mReadHistoryAdapter.clear();
        showEmptyHisToryView();
    }

    @Override
    public void onDelReadHistorySuccess(int historyId) {
        // Removes by the same history id that was passed to delReadHistory. When that was the last
        // row, the footer is dropped and the empty view is shown.
        mReadHistoryAdapter.remove(historyId);
        if (mReadHistoryAdapter.getItemCount() == 0) {
            mRecyclerView.removeFooterView(mRecyclerEndView);
            showEmptyHisToryView();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) return;

        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.GONE);

    }

    @Override
    public void showEmptyErrorView(String msg, String codeStr) {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(msg, codeStr);
        emptyErrorView.getBtnAction().setOnClickListener(v -> {
            showLoadingDialog();
            mPresenter.refreshReadHistoryList();
        });
    }

    @Override
    public void showEmptyHisToryView() {
        if (emptyErrorView == null) return;

        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setEmptyImageResource(R.drawable.ic_history_empty);
        emptyErrorView.setActionText(R.string.read_now);
        emptyErrorView.showEmptyView(getString(R.string.txt_no_history_content), "0");
        // The action button here opens MainActivity with argument 1, replacing any retry listener
        // set by showEmptyErrorView.
        emptyErrorView.getBtnAction().setOnClickListener(v -> MainActivity.start(this, 1));
    }

    /**
     * Being sticky, an UploadSucEvent posted with postSticky before this activity registered is
     * still delivered on registration. Main thread mode lets the refresh touch views. Only a
     * successful upload triggers a refresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUploadRecord(UploadSucEvent event) {
        if (event.isSuc) {
            mPresenter.refreshReadHistoryList();
        }
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }
}
