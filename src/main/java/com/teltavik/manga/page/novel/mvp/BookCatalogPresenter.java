/*
 * Loads a book's chapter catalogue for the view and ties the request to the lifecycle. onCreate
 * calls subscribe, which does nothing, and onDestroy passes the stored request to disPose. No
 * other state is kept.
 */
package com.teltavik.manga.page.novel.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.account.IAccountState;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class BookCatalogPresenter implements BookCatalogContract.BookCatalogPresenter, IAccountState {

    /**
     * Only the latest request is kept; each bookCatalogList call overwrites it, so only that one
     * is disposed on destroy.
     */
    private Disposable disposable;
    private final BookCatalogContract.BookCatalogView mView;

    public BookCatalogPresenter(BookCatalogContract.BookCatalogView view) {
        mView = view;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        subscribe();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        unsubscribe();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        disPose(disposable);
    }

    @Override
    public void bookCatalogList(int bookId) {
        disposable = NetworkManager.getInstance().getApiInterface()
                .bookDetailCatalogues(bookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bookDetailCataloguesBean -> {
                    // The data is delivered before the error view is hidden.
                    mView.bookCatalogData(bookDetailCataloguesBean);
                    mView.hideEmptyErrorView();
                }, throwable -> {
                    // The error is logged, and the view shows the network-error text with code
                    // "1".
                    LogUtils.e(throwable.getMessage());
                    mView.showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error), "1");
                });
    }
}
