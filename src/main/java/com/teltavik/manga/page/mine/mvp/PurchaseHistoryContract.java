/*
 * Contract for the purchase history list: the presenter refreshes or extends a paged list, and the
 * view receives the first page or an appended page plus a flag for whether more may follow.
 */
package com.teltavik.manga.page.mine.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.mine.bean.PurchaseHistoryBean;

import java.util.List;

public interface PurchaseHistoryContract {

    interface View extends BaseView<PurchaseHistoryContract.Presenter> {
        /**
         * hasMoreData is true when a full page arrived.
         */
        void onLoadMoreSuccess(List<PurchaseHistoryBean> result, boolean hasMoreData);

        void onRefreshSuccess(List<PurchaseHistoryBean> result, boolean hasMoreData);

        void showEmptyHisToryView();
    }

    interface Presenter extends BasePresenter {
        void refreshPurchaseHistoryList();

        void loadMorePurchaseHistoryList();
    }
}
