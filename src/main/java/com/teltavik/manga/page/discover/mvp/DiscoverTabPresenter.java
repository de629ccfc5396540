package com.teltavik.manga.page.discover.mvp;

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

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class DiscoverTabPresenter extends BasePresenterImp<DiscoverTabContract.View> implements DiscoverTabContract.Presenter {

    private static final String LATEST_NOTIFY_TIME = "latest_notify_time_";

    public DiscoverTabPresenter(DiscoverTabContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void onFragmentResume() {
    }

    @Override
    public void onFragmentFirstVisible() {
        mView.showLoadingDialog();
        loadDiscoverTabs();
    }

    @Override
    public void loadDiscoverTabs() {
        Disposable disposable = NetworkManager.getInstance().getApiInterface().discoverTab()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(tabBeans -> {
                    mView.bindDiscoverTabs(tabBeans);
                    mView.hideEmptyErrorView();
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    mView.showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error),"1");
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestLatestMessageList(int push_message_type) {
        long lastTime = SpUtils.getLong(LATEST_NOTIFY_TIME + push_message_type, 0L);
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .notifyList(push_message_type, lastTime, 100, 0)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(wrapper -> {
                    if (wrapper != null && CollectionUtils.isNotEmpty(wrapper.items)) {
                        saveNotifyList(push_message_type, wrapper.items);
                    } else {
                        getNoReadMessageCount(StringUtil.getSelectedIds(), false);
                    }
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    private void saveNotifyList(int pushMessageType, List<MessageBean> messageBeans) {
        for (MessageBean messageBean : messageBeans) {
            messageBean.setPushMessageType(pushMessageType);
        }
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                boolean result = MessageRepository.getInstance().insertMessageList(messageBeans);
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        getNoReadMessageCount(StringUtil.getSelectedIds(), false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        mView.showMessage(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
        long latestTime = messageBeans.get(0).getNotifyTime();
        SpUtils.put(LATEST_NOTIFY_TIME + pushMessageType, Long.valueOf(latestTime));
    }

    @Override
    public void getNoReadMessageCount(List<Integer> ids, boolean isAll) {
        Disposable disposable = Observable.fromCallable(new Callable<Integer>() {
                                                            @Override
                                                            public Integer call() throws Exception {
                                                                return MessageRepository.getInstance().getMessageCountByHasRead(ids, isAll);
                                                            }
                                                        }).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        mView.refreshNoReadMessageCount(integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
