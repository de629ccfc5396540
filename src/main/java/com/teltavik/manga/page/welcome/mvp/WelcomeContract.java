/*
 * Pairs the welcome screen's view with its presenter. The presenter runs guest and social logins,
 * reports a splash click and loads configuration, and it passes a successful login back to the
 * view with the same source value it was given.
 */
package com.teltavik.manga.page.welcome.mvp;

import com.teltavik.manga.base.account.LoginResultBean;
import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;

public interface WelcomeContract {
    interface View extends BaseView<Presenter> {
        void onLoginSuccess(LoginResultBean data, int source);
    }

    interface Presenter extends BasePresenter {
        void visitorLogin(int source);
        void socialLogin(String code, int source);
        void getSplashWindow(String taskIds);
        void initConfig();
    }
}
