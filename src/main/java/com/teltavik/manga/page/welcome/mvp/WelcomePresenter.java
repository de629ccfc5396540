/*
 * Runs the welcome screen's network calls. Each call comes from the NetworkManager API, is moved
 * onto the provider's schedulers, and is added to the presenter's composite disposable. The login
 * calls treat response code 0 as success: they save the account data, show the server message, and
 * call onLoginSuccess with the caller's source unchanged. Any other code only shows the message.
 * initConfig copies the server configuration into shared preferences, and getSplashWindow reports
 * a splash click while ignoring the reply.
 */
package com.teltavik.manga.page.welcome.mvp;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.manga.R;
import com.teltavik.manga.base.account.IAccountState;
import com.teltavik.manga.base.beans.ConfigBean;
import com.teltavik.manga.base.constant.SpCons;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.utils.ZLogUtils;

import io.reactivex.disposables.Disposable;

public class WelcomePresenter extends BasePresenterImp<WelcomeContract.View> implements WelcomeContract.Presenter, IAccountState {

    public WelcomePresenter ( WelcomeContract.View view) {
        super(view);
    }

    @Override
    public void visitorLogin(int source) {
        // Guest login sends no parameters. On success it saves the account with the flag true,
        // where social login passes false, and it tracks a guest login event.
        Disposable disposable = NetworkManager.getInstance().getApiInterface().visitorLogin()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    ZLogUtils.printD(new Gson().toJson(response));
                    if (response.getCode() == 0) {
                        saveAccountInfo(response.getData(), true);
                        mView.showMessage(response.getMsg());
                        mView.onLoginSuccess(response.getData(), source);
                        TrackerManager.track("logging", "guest");
                    } else {
                        mView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    // Any failure, whether from the network or not, shows the check-network toast.
                    LogUtils.e(throwable.getMessage());
                    UIUtil.showShortToast(R.string.app_please_check_network);
                });
        // Added so it can be disposed along with the presenter's other requests.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void socialLogin(String code, int source) {
        // The request body is {"code": code, "source": source}. source is also handed back
        // unchanged on success, so the view can tell which login finished.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("source", source);
        Disposable disposable = NetworkManager.getInstance().getApiInterface().socialLogin(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    ZLogUtils.printD(new Gson().toJson(response));
                    if (response.getCode() == 0) {
                        saveAccountInfo(response.getData(), false);
                        mView.showMessage(response.getMsg());
                        mView.onLoginSuccess(response.getData(), source);
                    } else {
                        mView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    // Unlike guest login, the network toast appears only when the device is
                    // offline. Other failures are only logged.
                    LogUtils.e(throwable.getMessage());
                    if (!NetworkUtils.isConnected()) {
                        UIUtil.showShortToast(R.string.app_please_check_network);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 获取配置信息
     */
    @Override
    public void initConfig() {
        Disposable disposable = NetworkManager.getInstance().getApiInterface().init()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    ConfigBean config = response.getData();
                    // A non-zero code or missing data leaves every stored value as it was, so a
                    // failed refresh keeps the previous configuration.
                    if (response.getCode() != 0 || config == null) {
                        return;
                    }
                    // Each value is written under its own literal key. The keys mix snake and
                    // camel case, so readers must use exactly these strings.
                    SpUtils.put("config_version", config.getVersion());
                    SpUtils.put("config_update", config.getUpdate());
                    SpUtils.put("config_download_url", config.getDownloadUrl());
                    SpUtils.put("config_change_log", config.getChangeLog());
                    SpUtils.put("interShow", config.isInterShow());
                    SpUtils.put("interAdGap", config.getInterAdGap());
                    SpUtils.put("adGapSeconds", config.getAdGapSeconds());
                    SpUtils.put("nativeAdGap", config.getNativeAdGap());
                    SpUtils.put("service_email", config.getServiceEmail());
                    // The splash image key comes from SpCons, unlike the literal keys around it.
                    SpUtils.put(SpCons.SPLASH_IMAGE, config.getSplashImage());
                    SpUtils.put("splash_id", config.getSplashId());
                }, throwable -> LogUtils.e(throwable.getMessage()));
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getSplashWindow(String taskIds) {
        // Only errors are handled, and a successful reply is ignored. taskIds is passed through
        // exactly as given.
        Disposable disposable = NetworkManager.getInstance().getApiInterface().splashWindowClick(taskIds)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                }, throwable -> LogUtils.e(throwable.getMessage()));
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
    }
}
