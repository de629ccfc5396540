/*
 * Loads one genre's books page by page, using an offset that starts at zero and grows by the
 * number of items each response returns. refreshIndexList resets the offset, so the next response
 * is delivered as a fresh list. loadMoreIndexList keeps the current offset, so its result is
 * appended. Only the latest request is held for cancellation on unsubscribe.
 */
package com.teltavik.manga.page.genres.mvp;

import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;

public class GenresIndexPresenter implements GenresIndexContract.Presenter {
    private GenresIndexContract.View mView;
    private int mType;
    private int mTagId;
    private int offset = 0;
    private int limit = 30;
    private io.reactivex.disposables.Disposable disposable;

    public GenresIndexPresenter(GenresIndexContract.View mView, int mTagId, int mType) {
        this.mView = mView;
        this.mTagId = mTagId;
        this.mType = mType;
    }

    @Override
    public void refreshIndexList() {
        offset = 0;
        getIndexList();
    }

    @Override
    public void loadMoreIndexList() {
        getIndexList();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        disPose(disposable);
    }

    @Override
    public void onFragmentFirstVisible() {
        mView.showLoadingDialog();
        refreshIndexList();
    }

    public void getIndexList() {
        disposable = NetworkManager.getInstance().getApiInterface()
                .categoryTagList(mTagId, mType, limit, offset)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(commonBeanWrapper -> {
                    // An offset of 0 marks the first page. A page counts as having more data when
                    // it came back full: 30 items give true and move the offset to 30, while 12
                    // items give false.
                    if (offset == 0) {
                        mView.onRefreshSuccess(commonBeanWrapper.items, !(commonBeanWrapper.items.size() < limit));
                    } else {
                        mView.onLoadMoreSuccess(commonBeanWrapper.items, !(commonBeanWrapper.items.size() < limit));
                    }
                    offset += commonBeanWrapper.items.size();
                }, throwable -> {
                    // On failure the offset is left unchanged, so the next load-more asks for the
                    // same page again.
                    mView.showEmptyErrorView("", "1");
                });
    }
}
