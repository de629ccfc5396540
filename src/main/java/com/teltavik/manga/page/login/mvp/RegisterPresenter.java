/*
 * Sends the registration fields as a JSON body through the shared network API, applies the shared
 * scheduler transformer and routes the reply to the view. A reply code of 0 saves the returned
 * account data through the inherited saveAccountInfo, shows the server message and passes that
 * same data to onRegisterSuccess. Any other code goes to onRegisterFailed. A thrown error is only
 * logged, plus a network toast when offline, and the view gets no callback. The subscription is
 * kept so that onDestroy, through unsubscribe, can hand it to disPose.
 */
package com.teltavik.manga.page.login.mvp;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.manga.R;
import com.teltavik.manga.base.account.IAccountState;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.utils.ZLogUtils;

import io.reactivex.disposables.Disposable;

/**
 * activity's presenter has a view，use lifecycle to relate each other
 */
public class RegisterPresenter implements RegisterContract.Presenter, IAccountState {
    private final RegisterContract.View mView;
    /**
     * Holds the subscription from the most recent register call only; each new call overwrites it.
     */
    private Disposable mDispose;

    public RegisterPresenter(RegisterContract.View view) {
        mView = view;
    }

    // self control lifecycle
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        subscribe();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Ends the pending registration when the owner is destroyed, so no callback reaches a view
        // that is gone.
        unsubscribe();
    }

    @SuppressLint("CheckResult")
    @Override
    public void register(String email, String emailCode, String pwd) {
        JsonObject jsonObject = new JsonObject();
        // The key names in this JSON body are what the register endpoint receives.
        jsonObject.addProperty("emailCode", emailCode);
        jsonObject.addProperty("email", email);
        jsonObject.addProperty("password", pwd);
        mDispose = NetworkManager.getInstance().getApiInterface().register(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    ZLogUtils.printD(new Gson().toJson(result));
                    // Only code 0 counts as success; any other code skips saving and goes to
                    // onRegisterFailed.
                    if (result.getCode() == 0) {// success
                        // The account is saved first, then the same data object is handed to the
                        // view.
                        saveAccountInfo(result.getData(), false);
                        mView.showMessage(result.getMsg());
                        mView.onRegisterSuccess(result.getData());
                    } else {
                        mView.onRegisterFailed(result.getCode(), result.getMsg());
                    }
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    // Errors while connected are only logged and show nothing to the user.
                    if (!NetworkUtils.isConnected()) {
                        UIUtil.showShortToast(R.string.app_please_check_network);
                    }
                });
    }

    // you can call in onCreate or anywhere else
    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        disPose(mDispose);
    }
}
