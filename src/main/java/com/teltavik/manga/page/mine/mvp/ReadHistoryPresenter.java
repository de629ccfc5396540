/*
 * Pages the remote reading history in blocks of LIMIT and keeps offset as the number of rows
 * already loaded. A refresh resets offset to zero, so the next reply goes to onRefreshSuccess;
 * later loads append through onLoadMoreSuccess. Deleting one entry steps offset back by one and
 * clearing resets it, which keeps the next page aligned with the server list. Every subscription
 * is added to the shared composite disposable.
 */
package com.teltavik.manga.page.mine.mvp;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.manga.R;
import com.teltavik.manga.base.db.ReadHistoryRepository;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class ReadHistoryPresenter extends BasePresenterImp<ReadHistoryContract.View> implements ReadHistoryContract.Presenter {
    /**
     * Page size; a reply of at least this many rows is taken to mean that more pages exist.
     */
    private static final int LIMIT = 20;
    /**
     * Rows received so far and the start of the next request; zero marks the next load as a
     * refresh.
     */
    private int offset = 0;

    public ReadHistoryPresenter(ReadHistoryContract.View view) {
        super(view);
    }

    @Override
    public void refreshReadHistoryList() {
        offset = 0;
        getReadHistoryList();
    }

    @Override
    public void loadMoreReadHistoryList() {
        getReadHistoryList();
    }

    private void getReadHistoryList() {
        // Captured before the request because offset changes when the reply arrives. Loading from
        // 0 with 20 rows gives hasMore true and offset 20; a reply of 7 rows from 20 gives hasMore
        // false and offset 27.
        final boolean isRefresh = offset == 0;
        Disposable disposable = ReadHistoryRepository.getInstance().getHistoryFromRemote(offset, LIMIT)
                .subscribe(list -> {
                    boolean hasMore = list.size() >= LIMIT;
                    if (isRefresh) {
                        mView.onRefreshSuccess(list, hasMore);
                    } else {
                        mView.onLoadMoreSuccess(list, hasMore);
                    }
                    offset += list.size();
                }, throwable -> {
                    // Any load failure, whether a refresh or a further page, shows the network
                    // error view.
                    LogUtils.e(throwable.getMessage());
                    mView.showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error), "1");
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void delReadHistory(int bookId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", bookId);
        Disposable disposable = NetworkManager.getInstance().getApiInterface().delReadHistory(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (response.getCode() == 0) {
                        // The server list shrinks by one, so without this step the next page would
                        // skip the row that moved into the gap; Math.max keeps offset from going
                        // below zero.
                        offset = Math.max(0, offset - 1);
                        mView.onDelReadHistorySuccess(bookId);
                    } else {
                        // A non-zero code shows the server's message and leaves offset unchanged.
                        mView.showMessage(response.getMsg(), response.getCode());
                    }
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    mView.showMessage(R.string.txt_net_is_error);
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void clearReadHistory() {
        Disposable disposable = ReadHistoryRepository.getInstance().clearHistory()
                .subscribe(response -> {
                    if (response.getCode() == 0) {
                        // After a successful clear, the next load starts again from the first
                        // page.
                        offset = 0;
                        mView.onClearReadHistorySuccess();
                    } else {
                        mView.showMessage(response.getMsg(), response.getCode());
                    }
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    mView.showMessage(R.string.txt_net_is_error);
                });
        mCompositeDisposable.add(disposable);
    }
}
