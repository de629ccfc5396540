/*
 * Syncs and pages notifications without a stored timestamp. The since-time for the server request
 * comes from the last message already in the local repository; new items are inserted, and the
 * list is then paged out of the repository. As in MessagePresenter, every path of the sync ends in
 * refreshNotifyList, so the view shows only database rows. The message type is passed with each
 * call, while offset is one field for all types that a refresh of any type resets.
 */
package com.teltavik.manga.page.mine.mvp;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.teltavik.manga.base.db.MessageRepository;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.page.mine.bean.MessageBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NotificationPresenter extends BasePresenterImp<NotificationContract.View> implements NotificationContract.Presenter {
    /**
     * Rows already delivered, used as the next repository offset.
     */
    private int offset = 0;
    private final int limit = 20;

    public NotificationPresenter(NotificationContract.View view) {
        super(view);
    }


    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // First display syncs type 0.
        requestLatestNotifyList(0);
    }

    @Override
    public void requestLatestNotifyList(int messageType) {
        // The repository's last message supplies the since-time. If the repository returns null,
        // RxJava 2 turns the null onNext into an error, and the failure branch then requests from
        // time 0.
        Disposable disposable = Observable.<MessageBean>create(emitter -> emitter.onNext(MessageRepository.getInstance().getLastMessage(messageType)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageBean -> {
                    requestNotifyList(messageType, messageBean.getNotifyTime());
                }, throwable -> {
                    requestNotifyList(messageType, 0);
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Requests up to 100 notifications of this type that are newer than notifyTime, starting at
     * server offset 0.
     */
    public void requestNotifyList(int messageType, long notifyTime) {
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .notifyList(messageType, notifyTime, 100, 0)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(mApiNotifyListBeanWrapor -> {
                    if (mApiNotifyListBeanWrapor != null && CollectionUtils.isNotEmpty(mApiNotifyListBeanWrapor.items)) {
                        saveNotifyList(messageType, mApiNotifyListBeanWrapor.items);
                    } else {
                        refreshNotifyList(messageType);
                    }
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    // A network failure falls back to whatever is already stored.
                    refreshNotifyList(messageType);
                });
        mCompositeDisposable.add(disposable);
    }

    private void saveNotifyList(int messageType, List<MessageBean> items) {
        for (MessageBean bean : items) {
            bean.setPushMessageType(messageType);
        }
        // The refresh follows the insert whether it succeeds or fails. No time is written to
        // preferences, since the next since-time is read back from the stored rows.
        Disposable disposable = Observable.create(emitter -> emitter.onNext(MessageRepository.getInstance().insertMessageList(items)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    refreshNotifyList(messageType);
                }, throwable -> {
                    refreshNotifyList(messageType);
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void refreshNotifyList(int messageType) {
        offset = 0;
        getNotifyList(messageType);
    }

    @Override
    public void loadMoreNotifyList(int messageType) {
        getNotifyList(messageType);
    }

    /**
     * Same paging rule as MessagePresenter: offset 0 goes to the refresh callback and anything
     * else to load-more. Only a full page of 20 reports more data, and offset grows by the page
     * size, for example 20 and then 35 after a page of 15.
     */
    public void getNotifyList(int messageType) {
        Disposable disposable = Observable
                .fromCallable(() -> MessageRepository.getInstance().getMessageList(messageType,limit, offset))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(messageBeans -> {
                    if(offset == 0){
                        mView.onRefreshSuccess(messageBeans, messageBeans.size() < limit ? false : true);
                    }else {
                        mView.onLoadMoreSuccess(messageBeans, messageBeans.size() < limit ? false : true);
                    }
                    offset += messageBeans.size();
                },throwable -> throwable.printStackTrace());
        mCompositeDisposable.add(disposable);
    }
}
