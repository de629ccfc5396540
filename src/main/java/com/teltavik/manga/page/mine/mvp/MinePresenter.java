/*
 * Drives the account tab. On first display it loads discover banners; on request it fetches new
 * notifications of a given type, saves them locally and then shows how many stored messages match
 * the read flag, or it loads the account profile and announces it through EventBus. The
 * notification sync mirrors MessagePresenter and uses the same preference key prefix, so a
 * timestamp written by either class limits the other's next fetch for that type. Every
 * subscription is added to mCompositeDisposable.
 */
package com.teltavik.manga.page.mine.mvp;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.db.MessageRepository;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.StringUtil;
import com.teltavik.manga.page.mine.bean.MessageBean;
import com.teltavik.manga.page.mine.event.AccountEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MinePresenter extends BasePresenterImp<MineContract.View> implements MineContract.Presenter {

    /**
     * Same prefix as in MessagePresenter, so both classes read and write one timestamp per type.
     */
    private static final String LATEST_NOTIFY_TIME = "latest_notify_time_";

    public MinePresenter(MineContract.View view) {
        super(view);
    }

    @Override
    public void onFragmentFirstVisible() {
        // Only the banners load here; the message count and the profile are fetched by explicit
        // calls.
        getDiscoverBanner();
    }



    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void getDiscoverBanner() {
        Disposable disposable = NetworkManager.getInstance().getApiInterface().getDiscoverBanner()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bannerList -> {
                    // Failures are only printed, and the view keeps its previous banners.
                    mView.refreshDiscoverBanner(bannerList);
                }, e -> e.printStackTrace());
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestLatestMessageList(int messageType) {
        // Zero if this type has never been synced.
        long latestNotifyTime = SpUtils.getLong(LATEST_NOTIFY_TIME + messageType, 0L);
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .notifyList(messageType, latestNotifyTime, 100, 0)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(mApiNotifyListBeanWrapor -> {
                    if (mApiNotifyListBeanWrapor != null && CollectionUtils.isNotEmpty(mApiNotifyListBeanWrapor.items)) {
                        // With new items the count is refreshed after they are stored, and with
                        // none it is refreshed at once. On a network failure only a log line is
                        // written and the count is left as it is.
                        saveNotifyList(messageType, mApiNotifyListBeanWrapor.items);
                    } else {
                        getNoReadMessageCount(StringUtil.getSelectedIds(), false);
                    }
                }, throwable -> LogUtils.e(throwable.getMessage()));
        mCompositeDisposable.add(disposable);
    }

    private void saveNotifyList(int messageType, List<MessageBean> items) {
        for (MessageBean bean : items) {
            // Tagging by type lets later type-based repository queries find these rows.
            bean.setPushMessageType(messageType);
        }
        Disposable disposable = Observable.create(emitter -> emitter.onNext(MessageRepository.getInstance().insertMessageList(items)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    getNoReadMessageCount(StringUtil.getSelectedIds(), false);
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    // A failed insert shows the error text and, unlike a successful one, does not
                    // refresh the count.
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
        // The first returned item's time is saved as the next since-time, whether or not the
        // insert has completed.
        long notifyTime = items.get(0).getNotifyTime();
        SpUtils.put(LATEST_NOTIFY_TIME + messageType, notifyTime);
    }


    @Override
    public void getNoReadMessageCount(List<Integer> ids, boolean isRead) {
        // The repository query runs through applySchedulers, and the resulting count goes straight
        // to the view.
        Disposable disposable = Observable
                .fromCallable(() -> MessageRepository.getInstance().getMessageCountByHasRead(ids, isRead))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(count -> {
                    mView.refreshNoReadMessageCount(count);
                }, throwable -> throwable.printStackTrace());
        mCompositeDisposable.add(disposable);

    }

    @Override
    public void requestAccountProfile() {
        // The raw response is checked by its code here instead of going through handleResult. A
        // nonzero code and a network error both hide the loader and show the error view.
        Disposable disposable = NetworkManager.getInstance().getApiInterface().accountProfile()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    mView.hideLoadingDialog();
                    if (response.getCode() != 0) {
                        mView.showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error), "1");
                    } else {
                        if (response.getData() != null) {
                            // A non-null account is saved before the sticky event is posted.
                            // Because the event is sticky, EventBus also delivers it to
                            // subscribers that register later.
                            SpUtils.saveAccountBean(response.getData());
                            EventBus.getDefault().postSticky(new AccountEvent());
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                    mView.hideLoadingDialog();
                    mView.showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error), "1");
                });
        mCompositeDisposable.add(disposable);
    }
}
