/*
 * Pairs the paged genre book list with its presenter: the presenter offers refresh and load-more,
 * and the view receives either a first page or an appended page, each with a more-pages flag.
 */
package com.teltavik.manga.page.genres.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;

import java.util.List;

public interface GenresIndexContract {
    interface View extends BaseView<Presenter> {
        void onRefreshSuccess(List<DiscoverItemBean> bookItems, boolean hasMoreData);

        void onLoadMoreSuccess(List<DiscoverItemBean> bookItems, boolean hasMoreData);

        void finishRefresh();
    }

    interface Presenter extends BasePresenter {
        void refreshIndexList();

        void loadMoreIndexList();
    }
}
