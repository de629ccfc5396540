/*
 * Pairs a register presenter that takes an email, a code and a password with a view that gets the
 * new account's data on success, or the failure code and message.
 */
package com.teltavik.manga.page.login.mvp;

import com.teltavik.manga.base.account.LoginResultBean;
import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;

public interface RegisterContract {

    interface Presenter extends BasePresenter {
        void register(String email, String code, String pwd);
    }

    interface View extends BaseView<Presenter> {

        void onRegisterSuccess(LoginResultBean loginResultBean);

        void onRegisterFailed(int code, String message);
    }
}
