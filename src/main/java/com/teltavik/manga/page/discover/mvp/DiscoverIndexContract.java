package com.teltavik.manga.page.discover.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.discover.bean.CategoryTagBean;
import com.teltavik.manga.page.discover.bean.DiscoverIndexBean;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;

import java.util.List;

public interface DiscoverIndexContract {
    public interface View extends BaseView<Presenter> {
        void onRefreshSuccess(DiscoverIndexBean.ItemsBeanXX indexItems, List<CategoryTagBean> classifyTagItems);

        void onLoadMoreSuccess(List<DiscoverItemBean> items,boolean isHaveMore);

        void finishRefresh();
    }

    public interface Presenter extends BasePresenter {

        void refreshDiscoverIndex();

        void loadMoreDiscoverList(int section_id);
    }
}
