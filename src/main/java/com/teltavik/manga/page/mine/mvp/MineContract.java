/*
 * Contract between the account tab's screen and its presenter: banners, an unread message count
 * and a profile refresh go to the view, and the presenter exposes the requests that produce them.
 */
package com.teltavik.manga.page.mine.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.discover.bean.DiscoverBannerBean;

import java.util.List;

public interface MineContract {
    interface View extends BaseView<Presenter> {
        void refreshDiscoverBanner(List<DiscoverBannerBean> bannerList);

        void refreshNoReadMessageCount(int count);

        void refreshAccountProfile();
    }

    interface Presenter extends BasePresenter {
        void getDiscoverBanner();

        /**
         * The ids and the read flag are handed to the repository's count query as given.
         */
        void getNoReadMessageCount(List<Integer> selectedIds, boolean isRead);

        void requestLatestMessageList(int messageType);

        void requestAccountProfile();

    }
}
