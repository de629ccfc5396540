/*
 * Contract for a paged notification list: the presenter syncs and pages by message type, and the
 * view receives either a fresh first page or an appended page, each with a flag saying whether
 * more may follow.
 */
package com.teltavik.manga.page.mine.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.mine.bean.MessageBean;

import java.util.List;

public interface NotificationContract {
    interface View extends BaseView<Presenter> {
        /**
         * hasMoreData is true when the page filled the presenter's page size.
         */
        void onRefreshSuccess(List<MessageBean> result, boolean hasMoreData);
        void onLoadMoreSuccess(List<MessageBean> result, boolean hasMoreData);
        void showEmptyMessageView();
    }

    interface Presenter extends BasePresenter {
        void requestLatestNotifyList(int messageType);

        void refreshNotifyList(int messageType);

        void loadMoreNotifyList(int messageType);
    }
}
