/*
 * Edits one book chapter held in mChapterBean and sends it to the server.
 * getChapterContent(bookId, id) fills that bean, either from the server or by stamping the given
 * ids on the default bean. The save methods then set title, content and a state code on that same
 * bean before updateChapter serializes the whole bean. delete also works on the bean, so it acts
 * on whatever ids and state the last load or save left there. A successful write posts the sticky
 * string event "AuthorEvent.EVENT_CHAPTER_MODIFY" along with the view callback.
 */
package com.teltavik.manga.page.author.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.page.author.contract.AddChapterContract;
import com.teltavik.manga.page.author.model.bean.BookChapterBean;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class AddChapterPresenterImpl extends BasePresenterImp<AddChapterContract.AddChapterView> implements AddChapterContract.AddChapterPresenter {

    /**
     * Starts as a local placeholder. getChapterContent replaces it with the server's bean, so
     * later saves carry the server's fields.
     */
    private BookChapterBean mChapterBean = new BookChapterBean(-1, -1, -1, 1, "", "");

    public AddChapterPresenterImpl(AddChapterContract.AddChapterView view) {
        super(view);
    }

    @Override
    public void saveDraft(String title, String content) {
        mChapterBean.title = title;
        mChapterBean.content = content;
        // The three save paths differ only in the state they write: 4 here, 5 in saveRecycle and 1
        // in submit.
        mChapterBean.state = 4;
        updateChapter();
    }

    public void saveRecycle(String title, String content) {
        mChapterBean.title = title;
        mChapterBean.content = content;
        mChapterBean.state = 5;
        updateChapter();
    }

    @Override
    public void submit(String title, String content) {
        mChapterBean.title = title;
        mChapterBean.content = content;
        mChapterBean.state = 1;
        updateChapter();
    }

    private void updateChapter() {
        mView.showLoadingDialog();

        // Round-trips the bean through Gson to get a JsonObject for the API, so every serialized
        // field of the bean is sent, not only title and content.
        JsonObject jsonObject = new JsonParser().parse(new Gson().toJson(mChapterBean)).getAsJsonObject();
        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .updateChapter(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bean -> {
                    mView.hideLoadingDialog();
                    // A false result hides the dialog but tells the view nothing.
                    if (bean) {
                        EventBus.getDefault().postSticky("AuthorEvent.EVENT_CHAPTER_MODIFY");
                        mView.saveSuccess();
                    }
                }, throwable -> {
                    mView.hideLoadingDialog();
                    UIUtil.showShortToast("" + throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void delete(String title, String content) {
        // Delete takes two steps. A bean not yet in state 5 is only moved there through
        // saveRecycle, which is an update that reports saveSuccess. Only a delete on a bean
        // already in state 5 calls deleteChapter. Example: a loaded chapter in state 1 needs two
        // delete calls to reach deleteChapter.
        if (mChapterBean.state != 5) {
            saveRecycle(title, content);
            return;
        }
        mChapterBean.title = title;
        mChapterBean.content = content;

        JsonObject jsonObject = new JsonParser().parse(new Gson().toJson(mChapterBean)).getAsJsonObject();
        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .deleteChapter(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bean -> {
                    if (bean) {
                        mView.deleteSuccess();
                        EventBus.getDefault().postSticky("AuthorEvent.EVENT_CHAPTER_MODIFY");
                    }
                }, throwable -> UIUtil.showShortToast("" + throwable.getMessage()));
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getChapterContent(int bookId, int id) {
        // Both ids must be set to load from the server. Example: bookId 7 with id -1 takes the
        // else branch and gives the view the default bean with bookId 7 and id -1, with no network
        // call.
        if (bookId != -1 && id != -1) {
            Disposable disposable = NetworkManager.getInstance()
                    .getApiInterface()
                    .getChapterContent(bookId, id)
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .compose(ResponseTransformer.handleResult())
                    .subscribe(bean -> {
                        mChapterBean = bean;
                        mView.configChapterContent(mChapterBean);
                    }, throwable -> UIUtil.showShortToast("" + throwable.getMessage()));
            mCompositeDisposable.add(disposable);
        } else {
            mChapterBean.bookId = bookId;
            mChapterBean.id = id;
            mView.configChapterContent(mChapterBean);
        }

    }

    @Override
    public BookChapterBean getChapterContent() {
        // Returns the live bean, so changes a caller makes to it are sent by the next save.
        return mChapterBean;
    }
}
