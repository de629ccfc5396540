/*
 * Drives the search screen. onCreate shows a loading dialog and fetches hot keywords and
 * recommended books together. After that, the presenter serves typed hints, paged book searches
 * and feedback posts, and passes each result to the view. Paging state lives in offset:
 * getSearchBook resets it and each successful page advances it by the number of items received.
 * Hint and search requests each keep their own Disposable, and the previous one is handed to
 * disPose before a new request starts. All subscriptions are added to mCompositeDisposable.
 */
package com.teltavik.manga.page.search.mvp;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.manga.R;
import com.teltavik.manga.base.beans.CommonBeanWrapper;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;
import com.teltavik.manga.page.search.bean.SearchHotBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class SearchPresenter extends BasePresenterImp<SearchContact.View> implements SearchContact.Presenter {

    /**
     * Page size, and also the hasMore threshold: a page of at least 20 items means another page
     * may follow.
     */
    private static final int LIMIT = 20;
    /**
     * Number of results already received for the current query. A value of 0 marks the next
     * response as the first page, which decides both the success callback and how an error is
     * shown.
     */
    private int offset = 0;
    private Disposable hintDisposable;
    private Disposable searchDisposable;

    public SearchPresenter(SearchContact.View view) {
        super(view);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        mView.showLoadingDialog();
        getSearchRecommend();
    }

    @Override
    public void getSearchRecommend() {
        Observable<CommonBeanWrapper<SearchHotBean>> hot = NetworkManager.getInstance().getApiInterface()
                .getSearchHot()
                .compose(ResponseTransformer.handleResult());
        Observable<CommonBeanWrapper<DiscoverItemBean>> recommend = NetworkManager.getInstance().getApiInterface()
                .firstRecommend()
                .compose(ResponseTransformer.handleResult());
        // zip waits for both responses and emits one pair, so the view gets hot keywords and
        // recommendations in a single call. If either request fails, the error branch shows the
        // full error view instead.
        Disposable disposable = Observable.zip(hot, recommend, (hotWrapper, recommendWrapper) -> Pair.create(hotWrapper.items, recommendWrapper.items))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> mView.onSearchRecommendSuccess(result.first, result.second), e -> {
                    LogUtils.e(e.getMessage());
                    mView.showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error), "1");
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getSearchBookHint(String keyword) {
        // The previous hint request is handed to disPose before the new one is stored, so this
        // field only tracks the latest keyword's request.
        disPose(hintDisposable);
        hintDisposable = NetworkManager.getInstance().getApiInterface()
                .getSearchBookHint(keyword)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(wrapper -> mView.onSearchHintSuccess(wrapper.items),
                        e -> LogUtils.e(e.getMessage()));
        mCompositeDisposable.add(hintDisposable);
    }

    @Override
    public void getSearchBook(String keyword, int type) {
        // Resetting offset makes loadSearchBook ask for the first result and report through
        // onSearchBookSuccess rather than the load-more callback.
        offset = 0;
        loadSearchBook(keyword, type);
    }

    @Override
    public void loadMoreSearchBook(String keyword, int type) {
        loadSearchBook(keyword, type);
    }

    private void loadSearchBook(String keyword, int type) {
        // Both the pending hint request and any earlier search page are handed to disPose before
        // the new page request starts.
        disPose(hintDisposable);
        disPose(searchDisposable);
        searchDisposable = NetworkManager.getInstance().getApiInterface()
                .getSearchBook(keyword, type, LIMIT, offset)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(wrapper -> {
                    // With LIMIT 20: a page of 20 items gives hasMore true, a page of 13 gives
                    // false, and a null list gives false.
                    boolean hasMore = wrapper.items != null && wrapper.items.size() >= LIMIT;
                    // offset still holds the value that was sent with this request, because it
                    // only advances after the view is notified. Moving the increment above this
                    // check would send every first page to the load-more callback.
                    if (offset == 0) {
                        mView.onSearchBookSuccess(wrapper.items, hasMore);
                    } else {
                        mView.onLoadMoreSearchBookSuccess(wrapper.items, hasMore);
                    }
                    // After a first page of 20 items, offset becomes 20, so the next
                    // loadMoreSearchBook asks from result 20 onward. A null list leaves offset
                    // unchanged.
                    offset += wrapper.items == null ? 0 : wrapper.items.size();
                }, e -> {
                    LogUtils.e(e.getMessage());
                    // A failed first page replaces the screen with the error view. A failed later
                    // page keeps the shown results, shows a message and calls the load-more
                    // callback with null and hasMore true. offset does not advance on failure, so
                    // a retry asks for the same page.
                    if (offset == 0) {
                        mView.showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error), "1");
                    } else {
                        mView.showMessage(Utils.getApp().getString(R.string.txt_net_is_error));
                        mView.onLoadMoreSearchBookSuccess(null, true);
                    }
                });
        mCompositeDisposable.add(searchDisposable);
    }

    @Override
    public void feedback(String content) {
        // The request body carries the user's text as desc and a fixed type value of 5.
        JsonObject json = new JsonObject();
        json.addProperty("desc", content);
        json.addProperty("type", 5);
        // Unlike the other calls, this one skips ResponseTransformer.handleResult and reads the
        // raw response code itself.
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .feedback(json)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(httpResponse -> {
                    // Code 0 counts as success. The server's message is shown whether or not the
                    // request succeeded.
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
