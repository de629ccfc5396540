/*
 * Pairs the search screen's view callbacks with the presenter requests that produce them:
 * recommendations, hints, first-page search, next-page search and feedback. Each Presenter request
 * has a matching View success callback. The search callbacks also carry a hasMore flag that tells
 * the view whether another page can be requested.
 */
package com.teltavik.manga.page.search.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;
import com.teltavik.manga.page.search.bean.SearchBookBean;
import com.teltavik.manga.page.search.bean.SearchHintBean;
import com.teltavik.manga.page.search.bean.SearchHotBean;

import java.util.List;

public interface SearchContact {
    interface View extends BaseView<Presenter> {
        void onFeedbackSuccess();

        void onSearchRecommendSuccess(List<SearchHotBean> hotBeans, List<DiscoverItemBean> recommendBeans);

        void onSearchHintSuccess(List<SearchHintBean> list);

        void onSearchBookSuccess(List<SearchBookBean> bookBeans, boolean hasMore);

        void onLoadMoreSearchBookSuccess(List<SearchBookBean> bookBeans, boolean hasMore);
    }

    interface Presenter extends BasePresenter {
        void getSearchRecommend();

        void getSearchBookHint(String keyword);

        void getSearchBook(String keyword, int type);

        void loadMoreSearchBook(String keyword, int type);

        void feedback(String content);
    }
}
