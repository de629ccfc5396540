/*
 * Pages the auto-unlock config list from the API and reports each page to the view, and toggles
 * auto-unlock for one config. The offset field is shared paging state: refresh resets it to 0,
 * every successful page advances it by the number of items received, and its value at response
 * time decides whether the view gets a refresh or a load-more callback. For example, with limit
 * 30, a first page of 30 items reports hasMore true and moves offset to 30, and a next page of 12
 * reports hasMore false and moves it to 42. All subscriptions go into one CompositeDisposable that
 * unsubscribe disposes.
 */
package com.teltavik.manga.page.mine.mvp;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.tracker.AdjustTracker;
import com.teltavik.manga.base.tracker.TrackEvent;
import com.teltavik.manga.base.utils.SpUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class AutoUnlockListPresenter implements AutoUnlockListContract.Presenter {
    private AutoUnlockListContract.View mView;
    protected CompositeDisposable mCompositeDisposable;

    /**
     * The start index for the next request, and also the marker for a refresh (0) versus
     * load-more.
     */
    private int offset = 0;

    private int limit = 30;

    public AutoUnlockListPresenter(AutoUnlockListContract.View view) {
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // After dispose, the RxJava CompositeDisposable disposes anything added later right away,
        // so requests made afterwards do not deliver results.
        mCompositeDisposable.dispose();
    }

    @Override
    public void refreshConfigList() {
        offset = 0;
        getConfigList();
    }

    @Override
    public void loadMoreConfigList() {
        getConfigList();
    }

    /**
     * Uses whatever offset is current, so calling loadMore before a refresh completes can request
     * the same page twice.
     */
    public void getConfigList() {
        Disposable subscribe = NetworkManager.getInstance()
                .getApiInterface()
                .getAutoUnlockConfigList(offset, limit)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(wrapper -> {
                    // This check is read before offset is advanced below. A refresh that returns
                    // no items leaves offset at 0, so the next load-more is also reported as a
                    // refresh.
                    if (offset == 0) {
                        // A full page (size equal to limit) counts as having more; any shorter
                        // page ends paging.
                        mView.onRefreshSuccess(wrapper.items, wrapper.items.size() < limit ? false : true);
                    } else {
                        mView.onLoadMoreSuccess(wrapper.items, wrapper.items.size() < limit ? false : true);
                    }
                    offset += wrapper.items.size();

                }, e -> {
                    // Any paging error, on refresh or load-more, is shown as the empty/error view.
                    mView.showEmptyErrorView("", "1");
                    LogUtils.e(e.getCause());
                });
        mCompositeDisposable.add(subscribe);
    }

    @Override
    public void switchAutoUnlock(int index, int configId, int switchState) {
        mView.showLoadingDialog();

        Disposable subscribe = NetworkManager.getInstance()
                .getApiInterface()
                .switchAutoUnlock(configId, switchState)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    // Tracks an event only when switchState is 1.
                    if(switchState == 1){
                        AdjustTracker.track(TrackEvent.AUTO_UNLOCK_CHAPTER);
                    }
                    mView.hideEmptyErrorView();
                    // Both 0 and 200 are treated as success codes; anything else shows the
                    // server's message and code.
                    if (response.getCode() == 0 || response.getCode() == 200) {
                        // The preference key is built from the config id, so for config 7 the key
                        // is "is_auto_unlock_7".
                        SpUtils.put("is_auto_unlock_" + configId, false);
                        mView.showMessage(R.string.auto_unlock_turn_off);
                        mView.onSwitchAutoUnlockSuccess(index);
                    } else {
                        mView.showMessage(response.getMsg(), response.getCode());
                    }
                }, e -> {
                    mView.hideEmptyErrorView();
                    mView.showMessage(e.getMessage());
                });
        mCompositeDisposable.add(subscribe);
    }
}
