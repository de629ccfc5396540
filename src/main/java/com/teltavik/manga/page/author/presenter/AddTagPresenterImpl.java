/*
 * Fetches the list of book tags and hands it to the view, with the loading dialog shown while the
 * request runs.
 */
package com.teltavik.manga.page.author.presenter;

import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.page.author.contract.AddTagContract;

import io.reactivex.disposables.Disposable;

public class AddTagPresenterImpl extends BasePresenterImp<AddTagContract.AddTagView> implements AddTagContract.AddTagPresenter {

    public AddTagPresenterImpl(AddTagContract.AddTagView view) {
        super(view);
    }

    @Override
    public void getBookTags() {
        mView.showLoadingDialog();
        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .getBookTag()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(list -> {
                    mView.hideLoadingDialog();
                    mView.configBookTags(list);
                }, throwable -> {
                    // On failure the view shows its empty/error view with the arguments "" and
                    // "1", then shows the error text as a message.
                    mView.showEmptyErrorView("", "1");
                    mView.showMessage(throwable.getMessage() + "");
                });
        mCompositeDisposable.add(disposable);

    }
}
