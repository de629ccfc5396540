/*
 * Pages the user's purchase records from the server. A refresh resets offset to 0 and load-more
 * continues from the rows already shown; the first page replaces the list, and later pages are
 * appended to it.
 */
package com.teltavik.manga.page.mine.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class PurchaseHistoryPresenter extends BasePresenterImp<PurchaseHistoryContract.View> implements PurchaseHistoryContract.Presenter {
    /**
     * Count of records already received, sent to the server as the offset.
     */
    private int offset = 0;
    private int limit = 20;

    public PurchaseHistoryPresenter(PurchaseHistoryContract.View view) {
        super(view);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // Every resume reloads from the first page behind a loading dialog.
        super.onResume(owner);
        mView.showLoadingDialog();
        refreshPurchaseHistoryList();
    }

    @Override
    public void refreshPurchaseHistoryList() {
        offset = 0;
        getPurchaseHistoryList();
    }

    @Override
    public void loadMorePurchaseHistoryList() {
        getPurchaseHistoryList();
    }

    public void getPurchaseHistoryList() {
        // Unlike the other presenters here, handleResult is composed before applySchedulers. A
        // full page of 20 reports more data: pages of 20 and 4 move offset to 20 and then 24, and
        // the second page reports no more.
        Disposable disposable = NetworkManager.getInstance().getApiInterface().membershipRecord(offset, limit)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(purchaseHistoryBeanCommonBeanWrapper -> {
                    if (offset == 0) {
                        mView.onRefreshSuccess(purchaseHistoryBeanCommonBeanWrapper.items, purchaseHistoryBeanCommonBeanWrapper.items.size() < limit ? false : true);
                    } else {
                        mView.onLoadMoreSuccess(purchaseHistoryBeanCommonBeanWrapper.items, purchaseHistoryBeanCommonBeanWrapper.items.size() < limit ? false : true);
                    }
                    offset += purchaseHistoryBeanCommonBeanWrapper.items.size();
                }, throwable -> {
                    // Any failure, on refresh or on load-more, shows the empty error view with an
                    // empty message.
                    mView.showEmptyErrorView("", "1");
                    LogUtils.e(throwable.getCause());
                });
        mCompositeDisposable.add(disposable);
    }

}
