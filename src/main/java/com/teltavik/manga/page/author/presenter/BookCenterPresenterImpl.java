/*
 * Loads an author's book details and chapter list, and deletes books, passing each result to the
 * bound view. Each request runs through the shared scheduler transformer, and its Disposable is
 * added to mCompositeDisposable so all of them can be disposed together. getBookDetail caches the
 * loaded book, which getBookBean returns later. After a successful delete, deleteBook posts a
 * sticky EventBus string so other screens can react.
 */
package com.teltavik.manga.page.author.presenter;

import com.google.gson.JsonObject;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.page.author.contract.BookCenterContract;
import com.teltavik.manga.page.author.model.bean.AuthorBook;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class BookCenterPresenterImpl extends BasePresenterImp<BookCenterContract.BookCenterView> implements BookCenterContract.BookCenterPresenter {

    private AuthorBook.ItemsBean mBookBean;

    public BookCenterPresenterImpl(BookCenterContract.BookCenterView view) {
        super(view);
    }

    @Override
    public void getBookChapterList(int bookId) {
        // After handleResult the subscriber receives the chapter payload directly. A failure only
        // shows a toast with the error message, and the view is not told.
        Disposable disposable = NetworkManager.getInstance().getApiInterface().getBookChapter(bookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe((chapterListBean) -> {
                            mView.getBookChapterSuccess(chapterListBean);
                        }, e -> UIUtil.showShortToast("" + e.getMessage()
                        )
                );
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getBookDetail(int bookId) {
        Disposable disposable = NetworkManager.getInstance().getApiInterface().getAuthorBookDetail(bookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe((bookBean) -> {
                            // The book is cached before the view is notified, so getBookBean
                            // already returns it while getBookDetailSuccess runs.
                            mBookBean = bookBean;
                            mView.getBookDetailSuccess(bookBean);
                        }, e -> UIUtil.showShortToast("" + e.getMessage()
                        )
                );
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void deleteBook(int bookId) {
        // The request body holds only bookId, for example {"bookId":42}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", bookId);
        Disposable subscribe = NetworkManager.getInstance().getApiInterface().deleteBook(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((response -> {
                    // Without handleResult the raw response arrives here. A code of 0 counts as
                    // success, and any other code shows the server message as a toast.
                    if (response.getCode() == 0) {
                        mView.bookDeleted();
                        EventBus.getDefault().postSticky("AuthorEvent.EVENT_NOVEL_MODIFY");
                    } else {
                        UIUtil.showShortToast("" + response.getMessage());
                    }
                }), e -> UIUtil.showShortToast("" + e.getMessage()));
        mCompositeDisposable.add(subscribe);
    }

    @Override
    public AuthorBook.ItemsBean getBookBean() {
        return mBookBean;
    }

}
