/*
 * Presenter for the end-of-reading screen that adds a book to the shelf and loads recommendations
 * for the view. Each request's Disposable is kept in its own field instead of a shared container,
 * and unsubscribe disposes both.
 */
package com.teltavik.manga.page.novel.mvp;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.HttpResponse;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.page.novel.bean.AddBookshelf;

import io.reactivex.disposables.Disposable;

public class ReadLastPresenter extends BasePresenterImp<ReadLastContract.View> implements ReadLastContract.Presenter {

    /**
     * Each new call overwrites its field, so unsubscribe disposes only the most recent request of
     * each kind.
     */
    private Disposable addShelfDisposable;
    private Disposable disposableRecommend;

    public ReadLastPresenter(ReadLastContract.View rootView) {
        super(rootView);
    }

    @Override
    public void unsubscribe() {
        disPose(addShelfDisposable);
        disPose(disposableRecommend);
    }

    @Override
    public void addToShelf(int id) {
        JsonObject jsonObject = new JsonObject();
        // The book id is sent as a JSON number here, while BookDetailPresenter sends it as a
        // string.
        jsonObject.addProperty("bookId", id);
        addShelfDisposable = NetworkManager.getInstance().getApiInterface()
                .addToShelf(jsonObject)
                .compose(SchedulerProvider.getInstance().<HttpResponse<AddBookshelf>>applySchedulers())
                .subscribe(addBookshelfHttpResponse -> {
                    LogUtils.e(addBookshelfHttpResponse.toString());
                    // Codes 0 and 200 are success; any other code shows the server message instead
                    // of calling addSelfSuccess.
                    if (addBookshelfHttpResponse.getCode() != 0 && addBookshelfHttpResponse.getCode() != 200) {
                        ((ReadLastContract.View) mView).showMessage(addBookshelfHttpResponse.getMsg());
                    } else {
                        ((ReadLastContract.View) mView).addSelfSuccess(addBookshelfHttpResponse.getData());
                    }
                }, throwable -> LogUtils.e(throwable.getMessage()));
    }

    @Override
    public void getRecommend(String bookId) {
        // Failures are only logged, so the view receives nothing when the request fails.
        disposableRecommend = NetworkManager.getInstance().getApiInterface()
                .getRecommend(bookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(recommendData -> ((ReadLastContract.View) mView).setRecommend(recommendData)
                        , throwable -> LogUtils.e("getRecommend::" + throwable.getMessage()));
    }

}
