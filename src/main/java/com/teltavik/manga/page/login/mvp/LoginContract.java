/*
 * Pairs a login presenter that takes an email, a code and a password with a view that gets a
 * success callback or a failure code and message.
 */
package com.teltavik.manga.page.login.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;

public interface LoginContract {

    interface Presenter extends BasePresenter {
        void login(String email, String code, String pwd);
    }

    interface View extends BaseView<Presenter> {

        void onLoginSuccess();

        void onLoginFailed(int code, String message);
    }
}
