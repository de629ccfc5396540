package com.teltavik.manga.page.discover.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class RecommendPresenter extends BasePresenterImp<RecommendContact.View> implements RecommendContact.Presenter {

    public RecommendPresenter(RecommendContact.View view) {
        super(view);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        mView.showLoadingDialog();
        requestRecommendData();
        loadBookShelfList();
    }

    @Override
    public void requestRecommendData() {
        Disposable disposable = NetworkManager.getInstance().getApiInterface().firstRecommend()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(wrapper -> {
                    mView.refreshRecommendData(wrapper.items);
                    mView.hideEmptyErrorView();
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    mView.showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error),"1");
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void addToLibrary(int bookId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", bookId);
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .addToShelf(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (response.getCode() == 0 || response.getCode() == 200) {
                        mView.addToLibrarySuccess();
                        mView.showMessage(Utils.getApp().getString(R.string.add_library_success));
                    } else {
                        mView.showMessage(response.getMsg());
                    }
                }, throwable -> LogUtils.e(throwable.getMessage()));
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void loadBookShelfList() {
        Disposable disposable = NetworkManager.getInstance().getApiInterface().getShelfIndexData()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(libraryData -> {
                    mView.onLoadSuccess(libraryData);
                    mView.hideLoadingDialog();
                    mView.hideEmptyErrorView();
                }, throwable -> {
                    mView.showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error),"1");
                    mView.hideLoadingDialog();
                    LogUtils.d(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }
}
