/*
 * Contract for the read history list: paged refresh and load-more as in the purchase history
 * contract, plus deleting one book's history and clearing all of it. Each result is reported
 * through its own view callback.
 */
package com.teltavik.manga.page.mine.mvp;

import com.teltavik.manga.base.db.beans.ReadHistoryBean;
import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;

import java.util.List;

public interface ReadHistoryContract {
    interface View extends BaseView<Presenter> {
        void onLoadMoreSuccess(List<ReadHistoryBean> result, boolean hasMoreData);

        void onRefreshSuccess(List<ReadHistoryBean> result, boolean hasMoreData);

        void showEmptyHisToryView();

        /**
         * Carries the id of the book whose history entry was deleted.
         */
        void onDelReadHistorySuccess(int bookId);

        void onClearReadHistorySuccess();
    }

    interface Presenter extends BasePresenter {
        void refreshReadHistoryList();

        void loadMoreReadHistoryList();

        void delReadHistory(int bookId);

        void clearReadHistory();
    }
}
