/*
 * Implements the batch-unlock presenter with RxJava API calls. Each call runs on
 * SchedulerProvider's schedulers and its Disposable is added to the inherited
 * mCompositeDisposable. getCoinsProduct caches the coin product in a field that
 * getCoinsProductBean and payOrder read, so a purchase can start only after it succeeds.
 * Auto-unlock and batch-unlock results are posted as sticky EventBus events and mirrored in
 * SpUtils.
 */
package com.teltavik.manga.page.novel.mvp;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.manga.R;
import com.teltavik.manga.base.billing.GooglePayManager;
import com.teltavik.manga.base.cache.BookCacheManager;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.tracker.AdjustTracker;
import com.teltavik.manga.base.tracker.TrackEvent;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.page.novel.bean.BookProductBean;
import com.teltavik.manga.page.novel.event.BookEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class BatchUnlockPresenterImpl extends BasePresenterImp<BatchUnlockContract.BatchUnlockView>
        implements BatchUnlockContract.BatchUnlockPresenter {

    /**
     * This is null until getCoinsProduct succeeds; a failed request only prints the stack trace
     * and leaves it unchanged.
     */
    private BookProductBean mBookProductBean;

    public BatchUnlockPresenterImpl(BatchUnlockContract.BatchUnlockView mView) {
        super(mView);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
    }

    @Override
    public void getBatchUnlockConsume(int bookId, int nextChapterId) {
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .getBatchUnlockConsume(bookId, nextChapterId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(data -> {
                    // The error view is cleared first so that an earlier failure is not left
                    // covering the list.
                    mView.hideEmptyErrorView();
                    mView.showBatchUnlockList(data);
                }, throwable -> {
                    mView.showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error), "1");
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getCoinsProduct() {
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .getReadProduct()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bookProductBean -> {
                    mBookProductBean = bookProductBean;
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public BookProductBean getCoinsProductBean() {
        return mBookProductBean;
    }

    @Override
    public void setAutoUnlock(int bookId, boolean isAutoUnlock) {
        // There is no handleResult here, so the raw response code decides success: 0 and 200 both
        // count.
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .switchAutoUnlock(bookId, (isAutoUnlock ? 1 : 0))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (response.getCode() == 0 || response.getCode() == 200) {
                        // The key is per book, for example "is_auto_unlock_42". The sticky post
                        // lets subscribers that register later still see the change.
                        SpUtils.put("is_auto_unlock_" + bookId, isAutoUnlock);
                        EventBus.getDefault().postSticky("BOOK_AUTO_UNLOCK_CHANGE");
                    }
                }, error -> {
                    error.getMessage();
                    LogUtils.d(error.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void payOrder(Activity mActivity) {
        // Without a loaded product this does nothing.
        if (mBookProductBean != null) {
            GooglePayManager.get().payOrder(mActivity, mBookProductBean.getType(),
                    mBookProductBean.getProductId(), mBookProductBean.getPrice());
        }
    }

    @Override
    public void feedbackPayCancel(int type, String message) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("desc", message);
        Disposable disposable = NetworkManager.getInstance().getApiInterface().feedbackPayCancel(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    mView.showMessage(R.string.feedback_has_been_submitted);
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void batchUnlock(int bookId, int startChapterIndex, int unlockType, int cost) {
        // The dialog is shown before the request, and both the success and the error callbacks
        // hide it.
        mView.showLoadingDialog();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", bookId);
        jsonObject.addProperty("startChapterIndex", startChapterIndex);
        jsonObject.addProperty("unlockType", unlockType);
        Disposable disposable = NetworkManager.getInstance().getApiInterface().batchUnlock(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(data -> {
                    AdjustTracker.track(TrackEvent.BATCH_UNLOCK_DISPLAY);
                    mView.hideLoadingDialog();
                    // The local balance is lowered only if it covers the cost. Example: 100 coins
                    // and cost 30 leaves 70, while 20 coins and cost 30 leaves 20 and tracks no
                    // consumption event.
                    int oldCoin = SpUtils.getInt("balance_coin", 0);
                    if (oldCoin >= cost) {
                        AdjustTracker.trackCoins(TrackEvent.FIRST_CONSUMPTION_COINS);
                        SpUtils.put("balance_coin", oldCoin - cost);
                    }
                    // The event takes the chapter of the last and then the first returned item, in
                    // that order.
                    EventBus.getDefault().postSticky(new BookEvent.ChapterBatchUnlock(bookId,
                            data.get(data.size() - 1).getChapter(), data.get(0).getChapter(), unlockType));
                    // The unlocked chapters are passed to the cache manager to download under the
                    // book id.
                    BookCacheManager.instance.handleTaskInBatch(data, String.valueOf(bookId), "book_batch_download");
                    mView.batchUnlockSuccess();
                }, throwable -> {
                    mView.hideLoadingDialog();
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }
}
