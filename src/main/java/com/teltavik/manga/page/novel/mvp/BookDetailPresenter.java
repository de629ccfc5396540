/*
 * Drives a book detail screen by making network requests and passing their results to the view.
 * getClassifyTagIndex fetches category tags and then always chains into bookDetailList, which
 * records read history for each returned book, hands the list to the view and then calls
 * bookCatalog. bookCatalog passes the catalogue to the view and, when the first chapter is not
 * cached, calls loadFirstChapterOne to fetch that chapter's data in the background. Shelf
 * add/remove, recommendations and the batch unlock button are independent requests. Every
 * request's Disposable is added to the inherited mCompositeDisposable.
 */
package com.teltavik.manga.page.novel.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.manga.R;
import com.teltavik.manga.base.beans.CommonBeanWrapper;
import com.teltavik.manga.base.cache.BookCacheManager;
import com.teltavik.manga.base.db.ReadHistoryRepository;
import com.teltavik.manga.base.db.beans.ReadHistoryBean;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.HttpResponse;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.page.discover.bean.CategoryTagBean;
import com.teltavik.manga.page.novel.bean.AddBookshelf;
import com.teltavik.manga.page.novel.bean.BatchUnlockButton;
import com.teltavik.manga.page.novel.bean.BookDetailCataloguesBean;
import com.teltavik.manga.page.novel.bean.BookDetailsBean;
import com.teltavik.manga.page.novel.bean.CataloguesBean;
import com.teltavik.manga.page.novel.bean.RemoveBean;
import com.teltavik.manga.page.novel.model.PageLoader;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BookDetailPresenter extends BasePresenterImp<BookDetailContract.BookDetailView> implements BookDetailContract.BookDetailPresenter {

    /**
     * Null until the first successful tag request; each success replaces it, and a failed request
     * leaves the previous value in place.
     */
    private List<CategoryTagBean> mCategoryTags;

    public BookDetailPresenter(BookDetailContract.BookDetailView bookdetailview) {
        super(bookdetailview);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // subscribe and unsubscribe are empty in this class, so the lifecycle callbacks add no
        // work of their own here.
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
    }

    @Override
    public void getClassifyTagIndex(String bookId) {
        // The type arguments show handleResult turning
        // HttpResponse<CommonBeanWrapper<CategoryTagBean>> into the wrapper itself, so the success
        // branch reads items directly.
        Disposable disposableClassifyIndex = NetworkManager.getInstance().getApiInterface()
                .categoryTagIndex()
                .compose(SchedulerProvider.getInstance().<HttpResponse<CommonBeanWrapper<CategoryTagBean>>>applySchedulers())
                .compose(ResponseTransformer.<CommonBeanWrapper<CategoryTagBean>>handleResult())
                .subscribe(categoryTagBeanCommonBeanWrapper -> {
                    mCategoryTags = categoryTagBeanCommonBeanWrapper.items;
                    // Both branches call bookDetailList, so the details still load when the tag
                    // request fails; only mCategoryTags is affected.
                    bookDetailList(bookId);
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    bookDetailList(bookId);
                });
        mCompositeDisposable.add(disposableClassifyIndex);
    }

    @Override
    public List<CategoryTagBean> getClassifyTags() {
        // May return null if no tag request has succeeded yet.
        return mCategoryTags;
    }

    @Override
    public void bookDetailList(String bookId) {
        Disposable disposableBookDetailList = NetworkManager.getInstance().getApiInterface()
                .bookDetailList(bookId)
                .compose(SchedulerProvider.getInstance().<HttpResponse<List<BookDetailsBean>>>applySchedulers())
                .compose(ResponseTransformer.<List<BookDetailsBean>>handleResult())
                .subscribe(bookDetailsBean -> {
                    // Each book's reading progress is stored locally before the view sees the
                    // list, so the history exists by the time the view renders it.
                    for (BookDetailsBean detail : bookDetailsBean) {
                        insertReadHistory(detail.getBookId(), detail.getProgress(), detail.getPercent());
                    }
                    ((BookDetailContract.BookDetailView) mView).bookDetailData(bookDetailsBean);
                    // bookId must be a numeric string here, because it is parsed to an int for the
                    // catalogue request.
                    bookCatalog(Integer.parseInt(bookId));//获取最新目录
                    ((BookDetailContract.BookDetailView) mView).hideEmptyErrorView();
                }, throwable -> {
                    // A failed detail request switches the view to its error state instead of
                    // leaving stale content.
                    LogUtils.e(throwable.getMessage());
                    ((BookDetailContract.BookDetailView) mView).showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error), "1");
                });
        mCompositeDisposable.add(disposableBookDetailList);
    }

    private void insertReadHistory(int bookId, int progress, double percent) {
        // Progress is raised to at least 1, so a value of 0 or -3 is stored as 1; percent is
        // stored unchanged.
        if (progress < 1) {
            progress = 1;
        }
        ReadHistoryBean history = new ReadHistoryBean();
        history.setBookId(bookId);
        history.setPercent(percent);
        history.setProgress(progress);
        // The insert result is only logged.
        ReadHistoryRepository.getInstance().insertHistory(history).subscribe(aBoolean -> LogUtils.i("insertReadHistory success"), Throwable::printStackTrace);
    }

    @Override
    public void bookShelfAdd(String bookId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", bookId);
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .addToShelf(jsonObject)
                .compose(SchedulerProvider.getInstance().<HttpResponse<AddBookshelf>>applySchedulers())
                .subscribe(addBookshelf -> {
                    // This request skips handleResult and checks the code itself: 0 and 200 count
                    // as success, so a code of 401 shows the server message and nothing changes on
                    // the shelf.
                    if (addBookshelf.getCode() != 0 && addBookshelf.getCode() != 200) {
                        ((BookDetailContract.BookDetailView) mView).showMessage(addBookshelf.getMsg());
                    } else {
                        ((BookDetailContract.BookDetailView) mView).onBookShelfChanged(true, addBookshelf.getData());
                    }
                }, throwable -> LogUtils.e(throwable.getMessage()));
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void bookDel(String bookId) {
        RemoveBean removeBean = new RemoveBean();
        removeBean.setBookId(bookId);
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .removeBook(removeBean)
                .compose(SchedulerProvider.getInstance().<HttpResponse<String>>applySchedulers())
                .subscribe(httpResponse -> {
                    // Same success codes as bookShelfAdd; on success the view is told the book
                    // left the shelf, with null data, and a confirmation message is shown.
                    if (httpResponse.getCode() != 0 && httpResponse.getCode() != 200) {
                        ((BookDetailContract.BookDetailView) mView).showMessage(httpResponse.getMsg());
                    } else {
                        ((BookDetailContract.BookDetailView) mView).onBookShelfChanged(false, null);
                        ((BookDetailContract.BookDetailView) mView).showMessage(Utils.getApp().getString(R.string.remove_library_success));
                    }
                }, throwable -> LogUtils.e(throwable.getMessage()));

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getRecommend(String bookId) {
        Disposable disposableRecommend = NetworkManager.getInstance().getApiInterface()
                .getRecommend(bookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(recommendData -> ((BookDetailContract.BookDetailView) mView).setRecommend(recommendData)
                        , throwable -> LogUtils.e("getRecommend::" + throwable.getMessage()));
        mCompositeDisposable.add(disposableRecommend);
    }

    /**
     * 获取书籍目录
     *
     * @param bookId 书籍id
     */
    @Override
    public void bookCatalog(int bookId) {
        Disposable disposableBookDetailList = NetworkManager.getInstance().getApiInterface()
                .bookDetailCatalogues(bookId)
                .compose(SchedulerProvider.getInstance().<HttpResponse<BookDetailCataloguesBean>>applySchedulers())
                .compose(ResponseTransformer.<BookDetailCataloguesBean>handleResult())
                .subscribe(bean -> {
                    // The catalogue reaches the view whether or not the first chapter is cached;
                    // the cache check only decides whether a preload starts.
                    if (bean != null) {
                        BookDetailCataloguesBean mDetailCataloguesBean = bean;
                        // Only the first catalogue entry is checked, and an empty or null
                        // catalogue skips the preload.
                        if (mDetailCataloguesBean.getCatalogues() != null && mDetailCataloguesBean.getCatalogues().size() > 0
                                && !PageLoader.get().isChapterCached(bookId, mDetailCataloguesBean.getCatalogues().get(0))) {
                            loadFirstChapterOne(bookId, mDetailCataloguesBean.getCatalogues());
                        }
                        ((BookDetailContract.BookDetailView) mView).bookCatalogData(bookId, mDetailCataloguesBean);
                    }
                }, throwable -> LogUtils.e(throwable.getMessage()));
        mCompositeDisposable.add(disposableBookDetailList);
    }

    public void loadFirstChapterOne(int bookId, List<CataloguesBean> list) {
        // The null/empty check and the cache check are repeated, so this public method can be
        // called on its own without bookCatalog's checks.
        if (list == null || list.size() == 0) return;
        if (!PageLoader.get().isChapterCached(bookId, list.get(0))) {
            // Both subscription and observation are on the io scheduler, so handleNextTask runs
            // off the main thread.
            Disposable disposable = NetworkManager.getInstance().getApiInterface()
                    .getZipUrl(bookId, 1)
                    .compose(ResponseTransformer.handleResult())
                    .observeOn(SchedulerProvider.getInstance().io())
                    .subscribeOn(SchedulerProvider.getInstance().io())
                    .subscribe(urlBean -> {
                        // The result is handed to BookCacheManager with the book id as a string
                        // and the "book_detail" tag.
                        if (urlBean != null) {
                            // 預加載第一章節
                            BookCacheManager.instance.handleNextTask(String.valueOf(bookId), urlBean, "book_detail");
                        }
                    }, throwable -> LogUtils.e(throwable.getMessage()));
            mCompositeDisposable.add(disposable);
        }
    }

    @Override
    public void getBatchUnlockButton(int bookId) {
        // Success hides the error view before showing the button; failure shows the error view
        // and, unlike the other requests, logs nothing.
        Disposable disposableUnlock = NetworkManager.getInstance().getApiInterface()
                .getBatchUnlockButton(bookId)
                .compose(SchedulerProvider.getInstance().<HttpResponse<BatchUnlockButton>>applySchedulers())
                .compose(ResponseTransformer.<BatchUnlockButton>handleResult())
                .subscribe(batchUnlockButton -> {
                    ((BookDetailContract.BookDetailView) mView).hideEmptyErrorView();
                    ((BookDetailContract.BookDetailView) mView).showBatchUnlockButton(batchUnlockButton);
                }, throwable -> {
                    ((BookDetailContract.BookDetailView) mView).showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error), "1");
                });
        mCompositeDisposable.add(disposableUnlock);
    }

}
