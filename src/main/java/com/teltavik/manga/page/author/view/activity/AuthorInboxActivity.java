/*
 * Shows an inbox of notification messages in a pull-to-refresh, paged list and lets the user open
 * them, mark them read or delete them. The presenter loads pages and reports back through
 * onRefreshSuccess, onLoadMoreSuccess and the delete and clear callbacks, and the activity keeps
 * the adapter, the header and the empty view in step. A header menu switches on an edit mode,
 * tracked by mRightClick. In edit mode refresh and paging are off and the delete bar is shown, and
 * cancelDelMode with resetListMode(false) together leave it. A banner at the top appears while
 * notifications are off and links to the notification setting.
 */
package com.teltavik.manga.page.author.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.NotifyUtils;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.widgets.DialogInboxView;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.base.widgets.MyCustomDialog;
import com.teltavik.manga.page.author.contract.AuthorInboxContract;
import com.teltavik.manga.page.author.presenter.AuthorInboxPresenter;
import com.teltavik.manga.page.mine.adapter.MessageAdapter;
import com.teltavik.manga.page.mine.bean.MessageBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AuthorInboxActivity extends BaseMvpActivity<AuthorInboxContract.Presenter>
        implements AuthorInboxContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.llLeftBack)
    LinearLayoutCompat llLeftBack;
    @BindView(R.id.llRight)
    LinearLayoutCompat llRight;
    @BindView(R.id.tvRightIcon)
    AppCompatImageView tvRightIcon;
    @BindView(R.id.tvRightText)
    AppCompatTextView tvRightText;
    @BindView(R.id.tvGo)
    AppCompatTextView tvGo;
    @BindView(R.id.clTop)
    ConstraintLayout clTop;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.llDelete)
    View llDelete;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    /**
     * Holds the rows and their selection and read state, and nearly every handler below reads or
     * changes it.
     */
    private MessageAdapter mAdapter;
    /**
     * Popup with the two header actions, built once in initView and reused on each header tap.
     */
    private DialogInboxView mDialogEditView;
    /**
     * True in normal mode, so a header tap opens the menu; false in edit mode, so the same tap
     * leaves edit mode instead.
     */
    private boolean mRightClick = true;
    /**
     * Last notification state passed to checkNotifySetting, which onGoClick reads.
     */
    private boolean mIsOpen;
    /**
     * Replaced by a new dialog on every tap of delete.
     */
    private MyCustomDialog mDialog;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_author_inbox);
    }

    @Override
    protected AuthorInboxContract.Presenter initPresenter() {
        // The same value 2 is also passed to the MessageAdapter built in initAdapter.
        return new AuthorInboxPresenter(this, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the banner and the list are both refreshed after
        // the user comes back from the detail page or the settings screen.
        mPresenter.checkNotifySetting(AuthorInboxActivity.this);
        mPresenter.refreshMessageList();
    }


    @Override
    protected void initWork() {
        super.initWork();
        initView();
        initAdapter();
    }

    private void initView() {
        mDialogEditView = new DialogInboxView(this);
        // The activity itself handles both pull-to-refresh and load-more.
        mRefreshLayout.setOnRefreshListener(AuthorInboxActivity.this);
        mRefreshLayout.setOnLoadMoreListener(AuthorInboxActivity.this);
        // The header starts with the menu icon, and its text stays hidden until edit mode.
        tvRightIcon.setVisibility(View.VISIBLE);
        tvRightIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_read_more, null));
        tvRightText.setVisibility(View.GONE);
    }

    private void initAdapter() {
        mAdapter = new MessageAdapter(2);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, MessageBean item) {
                // Unread rows are marked read locally first so the row changes at once, then the
                // presenter is told; rows already read skip both steps and only open the detail
                // page.
                if (!item.isHasRead()) {
                    item.setHasRead(true);
                    mPresenter.updateMessage(item);
                    mAdapter.notifyDataSetChanged();
                }
                Bundle bundle = new Bundle();
                // This key must match the one AuthorInboxDetailActivity reads from its intent.
                bundle.putSerializable("message_bean", item);
                JumpUtils.goActivity(AuthorInboxActivity.this, AuthorInboxDetailActivity.class, bundle);
            }

            @Override
            public void onCheckChanged(int position, boolean isChecked, MessageBean item) {
                // Delete is enabled only while at least one row is checked, and the label switches
                // to deselect once every row is checked.
                List<Integer> selectPosition = mAdapter.getSelectedIds();
                tvDelete.setEnabled(selectPosition.size() != 0);
                if (mAdapter.isSelectedAll()) {
                    tvSelectAll.setText(R.string.app_deselect_all);
                } else {
                    tvSelectAll.setText(R.string.app_select_all);
                }

            }
        });
    }

    @OnClick(R.id.llLeftBack)
    public void onClickLeft(View view) {
        finish();
    }

    @OnClick(R.id.llRight)
    public void onClickRight(View view) {
        // In normal mode the tap shows the menu; in edit mode the same tap leaves edit mode and
        // restores the header icon.
        if (mRightClick) {
            mDialogEditView.setX(10).setY(51).setCallBack(new DialogInboxView.CatalogViewInterface() {
                @Override
                public void clickOne() {
                    {
                        // Edit mode starts before the row count is checked, and the header
                        // switches to the done text only when at least one row exists.
                        mRightClick = false;
                        resetListMode(true);
                        int messageSize = getMessageData();
                        if (messageSize == 0) {
                            UIUtil.showShortToast(getResources().getString(R.string.txt_notifications_not));
                            return;
                        }
                        tvRightIcon.setVisibility(View.GONE);
                        tvRightText.setVisibility(View.VISIBLE);
                        tvRightText.setText(getResources().getString(R.string.app_done));
                    }
                }

                @Override
                public void clickTwo() {
                    // Marks every message read, both through the presenter and in the adapter.
                    updateMessage(true);
                }
            }).show();
        } else {
            cancelDelMode();
            resetListMode(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refreshMessageList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMoreMessageList();
    }

    @Override
    public void onRefreshSuccess(List<MessageBean> list, boolean canLoadMore) {
        // Skips the update when the views or the adapter are not available.
        if (mRefreshLayout != null && mAdapter != null) {
            // Only a non-empty page replaces the adapter contents; a null or empty page shows the
            // empty message view and leaves the adapter as it is.
            if (list != null && list.size() > 0) {
                hideEmptyErrorView();
                mAdapter.reset(list, canLoadMore);
            } else {
                showEmptyMessageView();
            }

            // The refresh indicator is always stopped, and when canLoadMore is false the footer
            // goes into its no-more-data state so no further pages are requested.
            mRefreshLayout.finishRefresh();
            if (!canLoadMore) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onLoadMoreSuccess(List<MessageBean> list, boolean canLoadMore) {
        if (mRefreshLayout != null && mAdapter != null) {
            // A null list appends nothing, but the footer is still finished below so the loading
            // indicator stops.
            if (list != null) {
                mAdapter.addAll(list, canLoadMore);
            }

            if (canLoadMore) {
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Switches the adapter between edit rows and normal rows. While editing, pull-to-refresh and
     * load-more are turned off so the list cannot be replaced during selection. Entering edit mode
     * also resets the select-all label and shows the delete bar.
     */
    public void resetListMode(boolean isEditMode) {
        if (mAdapter != null) {
            mAdapter.resetListMode(isEditMode);
        }
        if (mRefreshLayout != null && tvSelectAll != null && llDelete != null) {
            if (isEditMode) {
                mRefreshLayout.setEnableRefresh(false);
                mRefreshLayout.setEnableLoadMore(false);
                tvSelectAll.setText(R.string.app_select_all);
                llDelete.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.setEnableLoadMore(true);
                llDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The adapter marks all rows right after the presenter call, without waiting for the
     * presenter's result.
     */
    public void updateMessage(boolean isRead) {
        if (mPresenter != null) {
            mPresenter.updateMessage(isRead);
        }
        if (null != mAdapter) {
            mAdapter.resetHasRead(isRead);
        }
    }

    /**
     * Number of rows in the adapter, or 0 before the adapter exists.
     */
    public int getMessageData() {
        if (null != mAdapter) {
            return mAdapter.getItemCount();
        }
        return 0;
    }

    @OnClick({R.id.tvDelete, R.id.tvSelectAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDelete:
                // The dialog title depends on whether every row is selected.
                showDelMessageDialog(mAdapter.isSelectedAll());
                break;
            case R.id.tvSelectAll:
                if (mAdapter == null) {
                    return;
                }
                // Toggles between all rows and no rows; selecting none disables delete and
                // selecting all enables it.
                if (mAdapter.isSelectedAll()) {
                    mAdapter.resetSelectedAll(false);
                    tvSelectAll.setText(R.string.app_select_all);
                    tvDelete.setEnabled(false);
                } else {
                    mAdapter.resetSelectedAll(true);
                    tvSelectAll.setText(R.string.app_deselect_all);
                    tvDelete.setEnabled(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a confirm dialog whose cancel button has no action of its own. Confirm sends the
     * adapter's selected ids to the presenter, and the result comes back in
     * onDeleteMessageSuccess.
     */
    private void showDelMessageDialog(boolean isSelectedAll) {
        String title = isSelectedAll ? getString(R.string.delete_notification_all_title) : getString(R.string.delete_notification_title);
        mDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
                .setContentResId(R.layout.dialog_library_remove)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_left, getString(R.string.app_cancel))
                .setText(R.id.tv_understand, getString(R.string.delete))
                .setViewClick(R.id.tv_left, (dialog, view) -> {
                })
                .setViewClick(R.id.tv_understand, (dialog, view) -> {
                    if (mPresenter != null) {
                        mPresenter.deleteMessageList(mAdapter.getSelectedIds());
                    }
                })
                .setWidth(305)
                .setHeight(0)
                .build();
        UIUtil.showDialogSafely(mDialog);
    }

    @Override
    public void onDeleteMessageSuccess(List<Integer> ids) {
        if (mAdapter != null) {
            // Removes the deleted rows, then leaves edit mode and restores the header icon.
            mAdapter.remove(ids);
            resetListMode(false);
            cancelDelMode();
            // If the delete emptied the list, a refresh fetches messages again, or shows the empty
            // view through onRefreshSuccess when none are left.
            if (mAdapter.getItemCount() == 0) {
                mPresenter.refreshMessageList();
            }
        }
    }

    @Override
    public void onClearMessageSuccess() {
        if (mAdapter != null) {
            // Clears every row and shows the empty view at once, without waiting for a refresh.
            mAdapter.clear();
            showEmptyMessageView();
            resetListMode(false);
            cancelDelMode();
        }
    }

    /**
     * Returns the header to normal mode, so the next header tap opens the menu again.
     */
    public void cancelDelMode() {
        mRightClick = true;
        tvRightText.setVisibility(View.GONE);
        tvRightIcon.setVisibility(View.VISIBLE);
        tvRightIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_read_more, null));
    }

    @OnClick(R.id.llClose)
    public void onCloseClick(View view) {
        // Hides the banner only until checkNotifySetting sets its visibility again.
        clTop.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvGo)
    public void onGoClick(View view) {
        // Opens the notification setting only when the last reported state was off.
        if (!mIsOpen) {
            NotifyUtils.openNotifySetting(AuthorInboxActivity.this, getApplicationInfo());
        }
    }

    @Override
    public void checkNotifySetting(boolean isOpenNotify) {
        mIsOpen = isOpenNotify;
        if (!isOpenNotify) {
            clTop.setVisibility(View.VISIBLE);
        } else {
            clTop.setVisibility(View.GONE);
        }
    }

    /***************************** 加载数据相关 ************************************/
    @Override
    public void showEmptyErrorView(String errorMsg, String errorCode) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(errorMsg, errorCode);
            // Retry shows the loading state in this same view and asks the presenter for the
            // latest list; each call replaces the previous listener.
            emptyErrorView.getBtnAction().setOnClickListener(v -> {
                showLoadingDialog();
                mPresenter.requestLatestMessageList();
            });
        }
    }

    @Override
    public void showLoadingDialog() {
        // Loading is shown in the empty/error view rather than in a dialog.
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView("", "2");
        }
    }

    @Override
    public void showEmptyMessageView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        // The image is set before each showing because the same view also shows errors and
        // loading.
        emptyErrorView.setEmptyImageResource(R.drawable.ic_history_empty);
        emptyErrorView.showEmptyView(getString(R.string.no_notification), "0");

    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }
}
