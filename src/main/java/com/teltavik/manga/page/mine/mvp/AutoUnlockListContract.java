/*
 * Declares the auto-unlock list contract: the presenter refreshes or pages the config list and
 * toggles one config by its id, and the view receives each page with a has-more flag, plus the
 * list position of a switched item.
 */
package com.teltavik.manga.page.mine.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.mine.bean.AutoUnlockConfigBean;

import java.util.List;

public interface AutoUnlockListContract {
    interface View extends BaseView<Presenter> {

        void onRefreshSuccess(List<AutoUnlockConfigBean> data, boolean isHasMore);

        void onLoadMoreSuccess(List<AutoUnlockConfigBean> data, boolean isHasMore);

        void onSwitchAutoUnlockSuccess(int position);
    }


    interface Presenter extends BasePresenter {

        void refreshConfigList();

        void loadMoreConfigList();
        
        /**
         * The index is passed back unchanged to onSwitchAutoUnlockSuccess, so it should be the
         * item's list position.
         */
        void switchAutoUnlock(int index, int configId, int isAutoUnlock);
    }
}
