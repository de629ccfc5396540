/*
 * Shows one message type's inbox. On first display it asks the server for notifications newer than
 * a stored per-type timestamp, stores any returned ones in the local message repository, and then
 * pages the list out of that repository into the view. Server results reach the screen only
 * through the database, because every outcome of the fetch (items, an empty result or a failure)
 * ends in refreshMessageList. The offset field is shared paging state: refresh resets it and each
 * delivered page advances it. Delete, clear and read-state updates run the repository on an io
 * thread and report back on the main thread.
 */
package com.teltavik.manga.page.mine.mvp;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.db.MessageRepository;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.page.mine.bean.MessageBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessagePresenter extends BasePresenterImp<MessageContract.View> implements MessageContract.Presenter {
    /**
     * Sent to the server and the repository, and used as the suffix of the preference key, so each
     * type keeps its own timestamp and rows.
     */
    private final int mMessageType;
    /**
     * Page size; a page shorter than this tells the view that no more rows follow.
     */
    private final int limit = 20;
    /**
     * Number of rows already delivered to the view, used as the offset of the next repository
     * query.
     */
    private int offset = 0;
    /**
     * Prefix of the per-type preference key; for type 3 the key is "latest_notify_time_3".
     */
    private static final String LATEST_NOTIFY_TIME = "latest_notify_time_";
    public MessagePresenter(MessageContract.View view, int messageType) {
        super(view);
        mMessageType = messageType;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        mView.showLoadingDialog();
        requestLatestMessageList();
    }

    @Override
    public void requestLatestMessageList() {
        // Zero when nothing was stored yet for this type, so the first sync asks for notifications
        // from time zero.
        long latestNotifyTime = SpUtils.getLong(LATEST_NOTIFY_TIME + mMessageType, 0L);
        // Requests up to 100 notifications from server offset 0 that are newer than the stored
        // time; handleResult unwraps the response before the handlers see it.
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .notifyList(mMessageType,latestNotifyTime,100,0)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(mApiNotifyListBeanWrapor -> {
                    if (mApiNotifyListBeanWrapor != null && CollectionUtils.isNotEmpty(mApiNotifyListBeanWrapor.items)) {
                        saveNotifyList(mApiNotifyListBeanWrapor.items);
                    } else {
                        refreshMessageList();
                    }
                },throwable -> {
                    LogUtils.e(throwable.getMessage());
                    // A failed fetch still shows whatever the database already holds.
                    refreshMessageList();
                });
        mCompositeDisposable.add(disposable);
    }

    private void saveNotifyList(List<MessageBean> items) {
        for (MessageBean bean : items) {
            // Tags each item with this presenter's type so the repository's type-based queries
            // find them.
            bean.setPushMessageType(mMessageType);
        }
        // The insert runs on an io thread, and the list is reloaded on the main thread whether the
        // insert succeeds or fails.
        Disposable disposable = Observable.create(emitter -> emitter.onNext(MessageRepository.getInstance().insertMessageList(items)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    refreshMessageList();
                },throwable -> {
                    refreshMessageList();
                });
        mCompositeDisposable.add(disposable);
        // The first item's notify time becomes the since-time for the next fetch. It is written as
        // soon as the insert is subscribed, not after the insert finishes.
        long notifyTime = items.get(0).getNotifyTime();
        SpUtils.put(LATEST_NOTIFY_TIME + mMessageType,notifyTime);
    }

    @Override
    public void refreshMessageList() {
        // Resetting to 0 makes the next page go to onRefreshSuccess and replace the list instead
        // of extending it.
        offset = 0;
        getMessageList();
    }

    @Override
    public void loadMoreMessageList() {
        getMessageList();
    }

    /**
     * Reads limit rows at the current offset; offset 0 sends the page to onRefreshSuccess, and any
     * other value sends it to onLoadMoreSuccess. hasMoreData is true only for a full page. With
     * limit 20, a first page of 20 gives true and offset 20, and a next page of 7 gives false and
     * offset 27.
     */
    public void getMessageList() {
        Disposable disposable = Observable
                .fromCallable(() -> MessageRepository.getInstance().getMessageList(mMessageType,limit, offset))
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

    @Override
    public void deleteMessageList(List<Integer> messageIds) {
        Disposable disposable = Observable.create((ObservableEmitter<Boolean> emitter) -> emitter.onNext(MessageRepository.getInstance().deleteMessageByIds(messageIds)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        mView.onDeleteMessageSuccess(messageIds);
                    }
                    // The success text appears whenever the repository emits, even when it emits
                    // false; only onDeleteMessageSuccess depends on the result.
                    mView.showMessage(R.string.del_success);
                },throwable -> {
                    LogUtils.e(throwable.getMessage());
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void clearMessageList() {
        // Passes only this presenter's type, so the clear is scoped to that type.
        Disposable disposable = Observable.create((ObservableEmitter<Boolean> emitter) -> emitter.onNext(MessageRepository.getInstance().deleteByMessageType(mMessageType)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        mView.onClearMessageSuccess();
                    }
                    mView.showMessage(R.string.del_success);
                },throwable -> {
                    LogUtils.e(throwable.getMessage());
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void updateMessage(MessageBean bean) {
        // Writes the bean through the repository off the main thread; the result is not used.
        Disposable disposable = Observable.create(emitter -> emitter.onNext(MessageRepository.getInstance().updateMessage(bean)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        mCompositeDisposable.add(disposable);
    }
    @Override
    public void updateMessage(boolean isRead) {
        // Passes this presenter's type and the read flag to the repository; nothing is done with
        // the result.
        Disposable disposable = Observable.create(emitter -> emitter.onNext(MessageRepository.getInstance().updateMessage(mMessageType, isRead)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        mCompositeDisposable.add(disposable);
    }
}
