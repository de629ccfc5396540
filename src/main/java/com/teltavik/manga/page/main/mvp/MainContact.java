/*
 * Pairs a view interface with a presenter interface: presenter methods start checks or requests,
 * and results come back through the matching view callbacks, for example
 * checkNotifySetting(Context) answering through checkNotifySetting(boolean).
 */
package com.teltavik.manga.page.main.mvp;

import android.content.Context;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.main.datasource.PopBean;

import java.util.List;

public interface MainContact {
    interface View extends BaseView<Presenter> {
        void showRegisterDialog(int days);

        void checkNotifySetting(boolean enable);

        void setPopWindow(List<PopBean.ItemsBean> popWindow);

        void showWelcomeBack(int reward);
    }

    interface Presenter extends BasePresenter {
        void requestAccountProfile();

        void checkNotifySetting(Context context);

        void getPopWindow();

        void getWelcomeBack();
    }
}
