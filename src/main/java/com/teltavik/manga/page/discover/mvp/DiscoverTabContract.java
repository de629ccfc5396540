package com.teltavik.manga.page.discover.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.discover.bean.DiscoverTabBean;

import java.util.List;

public interface DiscoverTabContract {
    public interface View extends BaseView<DiscoverIndexContract.Presenter> {
        void bindDiscoverTabs(List<DiscoverTabBean> tabBeans);

        void refreshNoReadMessageCount(int newCount);
    }

    public interface Presenter extends BasePresenter {
        void loadDiscoverTabs();

        void requestLatestMessageList(int push_message_type);

        void getNoReadMessageCount(List<Integer> ids, boolean isAll);
    }
}
