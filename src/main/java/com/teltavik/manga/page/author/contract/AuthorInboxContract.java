/*
 * Declares the presenter and view pair for an author's message inbox. The presenter side covers
 * paging (refresh, latest, load more), updating message status, deleting by a list of ids,
 * clearing everything, and a notification setting check that takes a Context. The view side
 * receives each outcome, and its refresh and load-more callbacks carry a hasNextPage flag saying
 * whether more pages can be requested.
 */
package com.teltavik.manga.page.author.contract;

import android.content.Context;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.mine.bean.MessageBean;
import com.teltavik.manga.page.mine.mvp.NotificationContract;

import java.util.List;

public interface AuthorInboxContract {
    interface Presenter extends BasePresenter{

        void loadMoreMessageList();

        void requestLatestMessageList();

        void refreshMessageList();

        void updateMessage(MessageBean message);

        void updateMessage(boolean status);

        void deleteMessageList(List<Integer> messages);

        void clearMessageList();

        void checkNotifySetting(Context context);
    }

    interface View extends BaseView<NotificationContract.Presenter>{
        void onRefreshSuccess(List<MessageBean> messages, boolean hasNextPage);
        void onLoadMoreSuccess(List<MessageBean> messages, boolean hasNextPage);
        void showEmptyMessageView();
        void onDeleteMessageSuccess( List<Integer> messageIds);
        void onClearMessageSuccess();
        /**
         * 检查通知是否开启
         */
        void checkNotifySetting(boolean isEnable);
    }
}
