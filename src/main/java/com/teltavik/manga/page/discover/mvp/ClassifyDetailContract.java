package com.teltavik.manga.page.discover.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;

import java.util.List;

public interface ClassifyDetailContract {
    public interface View extends BaseView<Presenter> {
        void onRefreshSuccess(List<DiscoverItemBean> items,boolean isEmpty);

        void onLoadMoreSuccess(List<DiscoverItemBean> items,boolean isEmpty);

        void finishRefresh();
    }

    public interface Presenter extends BasePresenter {
        void refreshCategoryTagList();

        void loadMoreCategoryTagList();
    }
}
