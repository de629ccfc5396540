/*
 * Presenter for the main screen that fetches the account profile, pop-window items and a
 * welcome-back reward through the shared network API and hands the results to its view. Every
 * request goes through the same scheduler and result transformers, and its Disposable is added to
 * the inherited composite so it is tracked with the presenter. The profile is fetched again on
 * every onResume, stored through SpUtils and announced with a sticky AccountEvent. Failures are
 * only printed, and the view gets no callback for them.
 */
package com.teltavik.manga.page.main.mvp;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.NotifyUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.page.mine.event.AccountEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends BasePresenterImp<MainContact.View> implements MainContact.Presenter {
    public MainPresenter(MainContact.View view) {
        super(view);
    }

    @Override
    public void requestAccountProfile() {
        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .accountProfile()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(responseData -> {
                    // A null result leaves the saved profile alone and posts no event.
                    if (responseData != null) {
                        ////保存用户信息
                        SpUtils.saveAccountBean(responseData);

                        // A sticky post keeps the last AccountEvent, so subscribers that register
                        // after this request still receive it.
                        EventBus.getDefault().postSticky(new AccountEvent());

                        LogUtils.e("Account", "coin:" + responseData.getCoin() + ",Bonus:" + responseData.getBonus());
                    }
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onResume(LifecycleOwner registry) {
        super.onResume(registry);
        // Runs after the base resume handling, so the stored profile is reloaded each time the
        // screen returns to the foreground.
        requestAccountProfile();
    }

    @Override
    public void checkNotifySetting(Context context) {
        // Runs synchronously on the calling thread and passes the result straight to the view.
        boolean enable = NotifyUtils.checkNotifySetting(context);
        mView.checkNotifySetting(enable);
    }

    @Override
    public void getPopWindow() {
        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .getPopWindow(1)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(popBean -> {
                    if (popBean != null) {
                        mView.setPopWindow(popBean.getItems());
                    }
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getWelcomeBack() {
        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .welcomeBack()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(welcomeReward -> {
                    // emailRecallAward is unboxed to int when passed to showWelcomeBack, so
                    // without this null check a missing award would throw.
                    if (welcomeReward != null && welcomeReward.emailRecallAward != null) {
                        mView.showWelcomeBack(welcomeReward.emailRecallAward);
                    }
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);

    }
}
