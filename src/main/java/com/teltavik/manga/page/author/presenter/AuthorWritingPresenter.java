/*
 * Supplies the author's writing page with the profile, the book list for a given status, the
 * income rules, an unread message count and a verify-email request. requestLatestMessageList pulls
 * notifications after a stored time. saveNotifyList stores them in MessageRepository on an io
 * thread and advances that time. Both then call getNoReadMessageCount with getSelectedIds and
 * hasRead false, and the count goes to refreshNoReadMessageCount. The other network calls do not
 * depend on each other, and each disposable joins mCompositeDisposable.
 */
package com.teltavik.manga.page.author.presenter;

import androidx.lifecycle.LifecycleOwner;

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
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.utils.ZLogUtils;
import com.teltavik.manga.page.author.contract.AuthorWritingContract;
import com.teltavik.manga.page.mine.bean.MessageBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AuthorWritingPresenter extends BasePresenterImp<AuthorWritingContract.View> implements AuthorWritingContract.Presenter {

    /**
     * Set once by the constructor. It is used both as the filter for the server request and as the
     * tag written onto stored messages.
     */
    private int mMessageType;
    /**
     * Same prefix as AuthorInboxPresenter, so for a given type both classes read and advance one
     * stored time, e.g. "latest_notify_time_3".
     */
    private static final String LATEST_NOTIFY_TIME = "latest_notify_time_";

    public AuthorWritingPresenter(AuthorWritingContract.View view, int messageType) {
        super(view);
        this.mMessageType = messageType;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        subscribe();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
    }

    @Override
    public void getAuthorProfile() {
        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .getAuthorProfile()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bean -> {
                    mView.setAuthorProfile(bean);
                }, throwable -> {
                    ZLogUtils.e(throwable.getMessage());
                    mView.showMessage(throwable.getMessage());
                });

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getAuthorBookList(int authorId, int authorStatus) {
        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .getAuthorBookList(authorId, authorStatus)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bean -> {
                    mView.setAuthorList(bean);
                }, throwable -> {
                    // A failed book-list request switches the view to its empty/error view with
                    // the network-error string and "1", then shows the error text.
                    mView.showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error), "1");
                    mView.showMessage(throwable.getMessage());
                });

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getIncomeRule() {
        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .incomeRule()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bean -> {
                    // Only the items list of the response reaches the view.
                    mView.setIncomeRule(bean.getItems());
                }, throwable -> {
                    mView.showMessage(throwable.getMessage());
                });

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestLatestMessageList() {
        // Falls back to 0 when no time has been stored yet for this type.
        long notifyTime = SpUtils.getLong(LATEST_NOTIFY_TIME + mMessageType, 0L);
        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .notifyList(mMessageType, notifyTime, 100, 0)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(resp -> {
                    if (resp != null && CollectionUtils.isNotEmpty(resp.items)) {
                        saveNotifyList(resp.items);
                    } else {
                        // Nothing new came from the server, so the count is refreshed from what is
                        // already stored locally.
                        List<Integer> selectIds = getSelectedIds();
                        getNoReadMessageCount(selectIds, false);
                    }
                }, throwable -> {
                    // A failed request only logs, so the unread count is not refreshed on this
                    // path.
                    LogUtils.e(throwable.getMessage());
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * Returns a new one-element list holding 2 on each call. It is the selection passed to
     * getMessageCountByHasRead.
     */
    public List<Integer> getSelectedIds() {
        List<Integer> selectedItemList = new ArrayList<>();
        selectedItemList.add(2);
        return selectedItemList;
    }

    private void saveNotifyList(List<MessageBean> items) {
        for (MessageBean message : items) {
            // Tags each message with this presenter's type before the insert.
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
                        // The count is refreshed whether the insert returned true or false. An
                        // error instead logs and shows its message.
                        getNoReadMessageCount(getSelectedIds(), false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        mView.showMessage(throwable.getMessage());

                    }
                });
        mCompositeDisposable.add(disposable);
        // The only caller checks that items is non-empty. The first item's notify time becomes the
        // stored time and is written right after subscribing, so it moves forward even if the
        // insert later fails.
        long time = items.get(0).getNotifyTime();
        SpUtils.put(LATEST_NOTIFY_TIME + mMessageType, time);
    }

    @Override
    public void getNoReadMessageCount(List<Integer> selectedList, boolean hasRead) {
        Disposable disposable = Observable.fromCallable(() -> {
            // Counts the stored messages that match the selected list and the hasRead flag, and
            // the count goes straight to the view. Errors are only printed.
            return MessageRepository.getInstance().getMessageCountByHasRead(selectedList, hasRead);
        }).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(count -> {
                    mView.refreshNoReadMessageCount(count);
                }, throwable -> {
                    throwable.printStackTrace();
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getVerifyEmail() {
        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .getVerifyEmail()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bean -> {
                    // The toast text depends only on the boolean: "Send verify email success" or
                    // "Send verify email fail". An error shows its own message instead.
                    UIUtil.showShortToast("Send verify email " + (bean ? "success" : "fail"));
                }, throwable -> {
                    UIUtil.showShortToast(throwable.getMessage() + "");
                });

        mCompositeDisposable.add(disposable);
    }
}
