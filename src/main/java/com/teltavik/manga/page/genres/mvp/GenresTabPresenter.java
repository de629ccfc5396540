/*
 * Fetches the genre tag list for the tab view and posts user feedback, adding each request to the
 * composite disposable from BasePresenterImp. The first time the fragment becomes visible, it
 * shows a loading dialog and starts the tag request. On success the view gets the items and its
 * error view is hidden; on failure it shows a network error text.
 */
package com.teltavik.manga.page.genres.mvp;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;

public class GenresTabPresenter extends BasePresenterImp<GenresTabContract.View> implements GenresTabContract.Presenter {
    public GenresTabPresenter(GenresTabContract.View mView) {
        super(mView);
    }

    @Override
    public void onFragmentFirstVisible() {
        mView.showLoadingDialog();
        getGenresTagIndex();
    }

    @Override
    public void getGenresTagIndex() {
        io.reactivex.disposables.Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .genresTagIndex()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(newVerTagBean -> {
                    mView.onLoadSuccess(newVerTagBean.items);
                    mView.hideEmptyErrorView();
                }, e -> {
                    LogUtils.e(e.getMessage());
                    mView.showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error), "1");
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void feedback(String content) {
        // The request body is a JSON object that carries the user's text under "desc" and a fixed
        // type of 5.
        JsonObject json = new JsonObject();
        json.addProperty("desc", content);
        json.addProperty("type", 5);
        io.reactivex.disposables.Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .feedback(json)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        httpResponse -> {
                            // Only code 0 triggers onFeedbackSuccess, but the server message is
                            // shown either way. A transport error shows the exception message
                            // instead.
                            if (httpResponse.getCode() == 0) {
                                mView.onFeedbackSuccess();
                            }
                            mView.showMessage(httpResponse.getMsg());
                        }, e -> {
                            LogUtils.e(e.getMessage());
                            mView.showMessage(e.getMessage());
                        });
        mCompositeDisposable.add(disposable);
    }
}
