/*
 * Keeps a local store of messages of one type in step with the server and pages it into the view.
 * requestLatestMessageList asks the server for notifications after a stored time. saveNotifyList
 * writes them to MessageRepository on an io thread and moves that time forward, and every branch
 * then ends in refreshMessageList. getMessageList pages through the repository using the offset
 * field, which refreshMessageList resets and each page advances. Delete, clear and read-state
 * updates act on the repository directly and report back on the main thread.
 */
package com.teltavik.manga.page.author.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.db.MessageRepository;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.NotifyUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.page.author.contract.AuthorInboxContract;
import com.teltavik.manga.page.mine.bean.MessageBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 作者中心消息数据处理
 */
public class AuthorInboxPresenter extends BasePresenterImp<AuthorInboxContract.View>
        implements AuthorInboxContract.Presenter {

    /**
     * Page size. A page shorter than this tells the view there is nothing more to load.
     */
    private final int limit = 20;
    /**
     * Number of messages already handed to the view. Each getMessageList reads it and then
     * advances it by the size of the result.
     */
    private int offset = 0;
    private final int mMessageType;
    /**
     * The message type is appended to form the preference key, e.g. type 3 gives
     * "latest_notify_time_3". AuthorWritingPresenter uses the same prefix, so both classes share
     * the stored time for a given type.
     */
    private static final String LATEST_NOTIFY_TIME = "latest_notify_time_";

    public AuthorInboxPresenter(AuthorInboxContract.View view, int messageType) {
        super(view);
        this.mMessageType = messageType;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        mView.showLoadingDialog();
    }

    @Override
    public void requestLatestMessageList() {
        // Falls back to 0 when no time is stored yet for this type. The call passes it together
        // with the values 100 and 0.
        long notifyTime = SpUtils.getLong(LATEST_NOTIFY_TIME + mMessageType, 0L);
        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .notifyList(mMessageType, notifyTime, 100, 0)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(resp -> {
                    // Every branch, including the error handler, ends in refreshMessageList, so
                    // the view is reloaded from the local store even when nothing new arrived or
                    // the request failed.
                    if (resp != null && CollectionUtils.isNotEmpty(resp.items)) {
                        saveNotifyList(resp.items);
                    } else {
                        refreshMessageList();
                    }
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    refreshMessageList();
                });

        mCompositeDisposable.add(disposable);
    }

    private void saveNotifyList(List<MessageBean> items) {
        for (MessageBean message : items) {
            // Each incoming message is tagged with this presenter's type, so the type-scoped
            // reads, clears and updates below include it.
            message.setPushMessageType(mMessageType);
        }
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                Boolean suc = MessageRepository.getInstance().insertMessageList(items);
                if (suc) {
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Refreshes whether the insert returned true or false, and the error
                        // handler below does the same.
                        refreshMessageList();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshMessageList();
                    }
                });
        mCompositeDisposable.add(disposable);
        // The only caller checks that items is non-empty. The first item's notify time becomes the
        // stored time for the next request. It is written right after subscribing, so it moves
        // forward even if the insert later fails.
        long time = items.get(0).getNotifyTime();
        SpUtils.put(LATEST_NOTIFY_TIME + mMessageType, time);
    }

    @Override
    public void refreshMessageList() {
        offset = 0;
        getMessageList();
    }

    @Override
    public void loadMoreMessageList() {
        getMessageList();
    }

    public void getMessageList() {
        // The callable reads offset when it runs, so a refreshMessageList reset made just before
        // is seen.
        Disposable disposable = Observable.fromCallable(() -> {
            return MessageRepository.getInstance().getMessageList(mMessageType, limit, offset);
        }).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    // Offset 0 means the page replaces the list; otherwise it is appended. The
                    // flag is true only for a full page. Example: 20 rows give a refresh with true
                    // and offset 20; then 7 rows give a load-more with false and offset 27.
                    if (offset == 0) {
                        mView.onRefreshSuccess(result, result.size() < limit ? false : true);
                    } else {
                        mView.onLoadMoreSuccess(result, result.size() < limit ? false : true);
                    }
                    offset += result.size();
                }, throwable -> {
                    // Errors are only printed; the view gets no callback.
                    throwable.printStackTrace();
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void deleteMessageList(List<Integer> ids) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                Boolean suc = MessageRepository.getInstance().deleteMessageByIds(ids);
                if (suc) {
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // onDeleteMessageSuccess receives the ids only when the repository returns
                        // true. The del_success message is shown after either result.
                        if (aBoolean) {
                            mView.onDeleteMessageSuccess(ids);
                        }
                        mView.showMessage(R.string.del_success);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        mView.showMessage(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void clearMessageList() {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                // Deletes by this presenter's message type rather than by ids.
                Boolean suc = MessageRepository.getInstance().deleteByMessageType(mMessageType);
                if (suc) {
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            mView.onClearMessageSuccess();
                        }
                        mView.showMessage(R.string.del_success);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        mView.showMessage(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void updateMessage(MessageBean messageBean) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                // The count the repository returns is emitted but ignored by the empty subscribe
                // below, so the view is not told.
                Integer num = MessageRepository.getInstance().updateMessage(messageBean);
                emitter.onNext(num);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void updateMessage(boolean hasRead) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                // Passes this presenter's message type and the flag, rather than a single message.
                Integer num = MessageRepository.getInstance().updateMessage(mMessageType, hasRead);
                emitter.onNext(num);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void checkNotifySetting(Context context) {
        // Hands the result of NotifyUtils.checkNotifySetting for the given context straight to the
        // view.
        mView.checkNotifySetting(NotifyUtils.checkNotifySetting(context));
    }
}
