/*
 * Shows one type of inbox message as a paged list with pull-to-refresh and load-more, and lets the
 * user select and delete messages. The type is read from the fragment arguments in initPresenter
 * and passed to both the presenter and the adapter, so it must be supplied through newInstance.
 * User actions go to the presenter, which reports back through the MessageContract.View callbacks
 * such as onRefreshSuccess, onLoadMoreSuccess and onDeleteMessageSuccess. Those callbacks update
 * the adapter, the refresh layout and the empty/error view. Selection mode is switched on and off
 * through resetListMode, which other classes can also call.
 */
package com.teltavik.manga.page.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltavik.manga.R;
import com.teltavik.manga.base.h5protocol.H5ProtocolCompat;
import com.teltavik.manga.base.mvp.BaseMvpFragment;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.base.widgets.MyCustomDialog;
import com.teltavik.manga.page.mine.adapter.MessageAdapter;
import com.teltavik.manga.page.mine.bean.MessageBean;
import com.teltavik.manga.page.mine.mvp.MessageContract;
import com.teltavik.manga.page.mine.mvp.MessagePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MessageFragment extends BaseMvpFragment<MessageContract.Presenter> implements MessageContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * Key for the int message type in the arguments Bundle; newInstance writes it and
     * initPresenter reads it.
     */
    public static final String MESSAGE_TYPE = "message_type";

    @BindView(R.id.srlRefresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    @BindView(R.id.llDelete)
    View llDelete;

    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;

    @BindView(R.id.tvDelete)
    TextView tvDelete;

    private MessageAdapter mAdapter;

    //消息类型
    private int mMessageType;

    /**
     * Confirmation dialog for deleting messages; a new one is built each time showDelMessageDialog
     * runs.
     */
    private MyCustomDialog mDialog;

    /**
     * Type 0 selects the notification texts in the delete dialog and in the empty view, and any
     * other value selects the message texts.
     */
    public static MessageFragment newInstance(int type) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MESSAGE_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_message;
    }

    @Override
    protected MessagePresenter initPresenter() {
        // Without arguments, mMessageType keeps its default of 0, so the fragment uses the
        // notification texts.
        if (getArguments() != null) {
            mMessageType = getArguments().getInt(MESSAGE_TYPE);
        }
        // mMessageType must be set before this line because the presenter receives it as a plain
        // int.
        return new MessagePresenter(this, mMessageType);
    }

    @Override
    protected void initRootView(View rootView) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The adapter gets the same type as the presenter, so both work on the same kind of
        // message.
        mAdapter = new MessageAdapter(mMessageType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, MessageBean messageBean) {
                //Open link
                if (!TextUtils.isEmpty(messageBean.getLink())) {
                    H5ProtocolCompat.handleProtocol(getContext(), messageBean.getLink());
                }

                //Set read
                if (!messageBean.isHasRead()) {
                    // The row is marked read locally first so the redraw shows it at once, then
                    // the presenter is asked to store the change. A message that is already read
                    // triggers neither call.
                    messageBean.setHasRead(true);
                    mPresenter.updateMessage(messageBean);
                    // This redraws every row, not only the clicked position.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCheckChanged(int position, boolean checked, MessageBean messageBean) {
                List<Integer> selectedIds = mAdapter.getSelectedIds();
                // Delete stays enabled only while at least one id is selected. For example,
                // unchecking the last checked row gives a size of 0 and disables it.
                tvDelete.setEnabled(selectedIds.size() != 0);
                // The label switches to "deselect all" once the adapter reports that every row is
                // checked.
                if (mAdapter.isSelectedAll()) {
                    tvSelectAll.setText(R.string.app_deselect_all);
                } else {
                    tvSelectAll.setText(R.string.app_select_all);
                }
            }
        });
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
    public void onRefreshSuccess(List<MessageBean> data, boolean hasMore) {
        // Returns early when the views are gone, for example when a response arrives after unbind
        // has set the bound fields to null.
        if (mRefreshLayout == null || mAdapter == null) return;
        // Null or empty data shows the empty-message view and does not call reset on the adapter.
        if (data != null && data.size() > 0) {
            hideEmptyErrorView();
            mAdapter.reset(data, hasMore);
        } else {
            showEmptyMessageView();
        }
        // The refresh indicator is always stopped. The no-more-data state is set only when hasMore
        // is false.
        mRefreshLayout.finishRefresh();
        if (!hasMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMoreSuccess(List<MessageBean> data, boolean hasMore) {
        if (mRefreshLayout == null || mAdapter == null) return;
        // Even with null data, the load-more state below is still finished.
        if (data != null)
            mAdapter.addAll(data, hasMore);
        if (hasMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * With true, this enters selection mode: it turns off pull-to-refresh and load-more, resets
     * the select-all label and shows the delete bar. With false, it turns paging back on and hides
     * the bar. The adapter is updated even when the views are unbound.
     */
    public void resetListMode(boolean isListMode) {
        if (mAdapter != null)
            mAdapter.resetListMode(isListMode);
        // The views are null after unbind, so the UI changes are skipped then.
        if (mRefreshLayout == null || tvSelectAll == null || llDelete == null) {
            return;
        }
        if (isListMode) {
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

    @OnClick({R.id.tvSelectAll, R.id.tvDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles between selecting and clearing all rows, keeping the label and the delete
            // button's enabled state in step with the adapter.
            case R.id.tvSelectAll: {
                if (mAdapter != null) {
                    if (mAdapter.isSelectedAll()) {
                        mAdapter.resetSelectedAll(false);
                        tvSelectAll.setText(R.string.app_select_all);
                        tvDelete.setEnabled(false);
                    } else {
                        mAdapter.resetSelectedAll(true);
                        tvSelectAll.setText(R.string.app_deselect_all);
                        tvDelete.setEnabled(true);
                    }
                }
                break;
            }
            // Passes whether every row is selected, so the dialog can use the "delete all"
            // wording.
            case R.id.tvDelete: {
                showDelMessageDialog(mAdapter.isSelectedAll());
            }
        }

    }

    /**
     * Picks the title by type and scope. For example, type 1 with isAll false gives
     * delete_message_title, and type 0 with isAll true gives delete_notification_all_title.
     */
    private void showDelMessageDialog(boolean isAll) {
        String desc;
        if (mMessageType == 0) {
            desc = isAll ? getString(R.string.delete_notification_all_title) : getString(R.string.delete_notification_title);
        } else {
            desc = isAll ? getString(R.string.delete_message_all_title) : getString(R.string.delete_message_title);
        }
        mDialog = new MyCustomDialog.Builder(getContext(), R.style.translate_no_tittle_dialog)
                .setContentResId(R.layout.dialog_library_remove)
                .setText(R.id.tv_title, desc)
                .setText(R.id.tv_left, getString(R.string.app_cancel))
                .setText(R.id.tv_understand, getString(R.string.delete))
                .setViewClick(R.id.tv_left, (dialog, view) -> {
                })
                .setViewClick(R.id.tv_understand, ((dialog, view) -> {
                    // The selected ids are read when the confirm button is clicked, not when the
                    // dialog opened.
                    if (mPresenter != null) {
                        mPresenter.deleteMessageList(mAdapter.getSelectedIds());
                    }
                }))
                .setWidth(305).setHeight(0).build();
        UIUtil.showDialogSafely(mDialog);
    }

    /**
     * Removes the deleted rows and leaves selection mode. If the host is an InboxActivity, it is
     * told to cancel its delete mode too.
     */
    @Override
    public void onDeleteMessageSuccess(List<Integer> deletedIds) {
        if (mAdapter != null) {
            mAdapter.remove(deletedIds);
            resetListMode(false);

            if (getLifecycleActivity() != null) {
                if (getLifecycleActivity() instanceof InboxActivity) {
                    ((InboxActivity) getLifecycleActivity()).cancelDelMode();
                }
            }

            // Deleting every loaded row leaves a count of 0, which triggers a fresh refresh. Its
            // result then arrives through onRefreshSuccess, which shows either new rows or the
            // empty view.
            if (mAdapter.getItemCount() == 0) {
                mPresenter.refreshMessageList();
            }
        }
    }

    /**
     * Empties the adapter and shows the empty view directly, without asking the presenter to
     * reload.
     */
    @Override
    public void onClearMessageSuccess() {
        if (mAdapter != null) {
            mAdapter.clear();
            showEmptyMessageView();
            resetListMode(false);
            if (getLifecycleActivity() != null) {
                if (getLifecycleActivity() instanceof InboxActivity) {
                    ((InboxActivity) getLifecycleActivity()).cancelDelMode();
                }
            }
        }
    }

    @Override
    public void showEmptyErrorView(String desc, String type) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(desc, type);
            // The retry button shows the loading state and then asks the presenter for the latest
            // list. Each call replaces the previous listener.
            emptyErrorView.getBtnAction().setOnClickListener(v -> {
                showLoadingDialog();
                mPresenter.requestLatestMessageList();
            });
        }
    }

    @Override
    public void showLoadingDialog() {
        // The loading state is shown inside the empty/error view, not in a separate dialog.
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView("", "2");
        }
    }

    @Override
    public void showEmptyMessageView() {
        if (emptyErrorView == null) return;

        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setEmptyImageResource(R.drawable.ic_history_empty);
        if (mMessageType == 0) {
            emptyErrorView.showEmptyView(getString(R.string.no_notification), "0");
        } else {
            emptyErrorView.showEmptyView(getString(R.string.no_message), "0");
        }
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    /**
     * Passes the read flag to the presenter and to the adapter's resetHasRead, each only if it
     * exists, so it can run before the views are set up.
     */
    public void updateMessage(boolean isRead) {
        if (mPresenter != null) {
            mPresenter.updateMessage(isRead);
        }

        if (mAdapter != null) {
            mAdapter.resetHasRead(isRead);
        }
    }

    /**
     * Returns the adapter's row count, or 0 before the adapter exists.
     */
    public int getMessageData() {
        return mAdapter != null ? mAdapter.getItemCount() : 0;
    }
}
