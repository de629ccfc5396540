/*
 * Declares the message list's MVP contract: the presenter refreshes, pages, deletes by id list,
 * clears, updates and fetches the latest messages, and the view receives each list page, the
 * deleted ids, the clear result and a call to show the empty state.
 */
package com.teltavik.manga.page.mine.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.mine.bean.MessageBean;

import java.util.List;

public interface MessageContract {

    interface View extends BaseView<NotificationContract.Presenter> {
        void onRefreshSuccess(List<MessageBean> data, boolean isRefresh);

        void onLoadMoreSuccess(List<MessageBean> data, boolean isRefresh);

        /**
         * Receives the same id list that was passed to deleteMessageList.
         */
        void onDeleteMessageSuccess(List<Integer> messageIds);

        void onClearMessageSuccess();

        void showEmptyMessageView();
    }

    interface Presenter extends BasePresenter {

        void refreshMessageList();

        void deleteMessageList(List<Integer> messageIds);

        void loadMoreMessageList();

        void updateMessage(MessageBean messageBean);

        /**
         * An overload that takes a flag rather than a MessageBean.
         */
        void updateMessage(boolean isRefresh);

        void requestLatestMessageList();

        void clearMessageList();
    }
}
