/*
 * Drives the create and edit book screen: it loads genres, builds the book JSON and sends it as a
 * new or an updated book, and compresses and uploads a cover image. Each request is collected in
 * mCompositeDisposable and reports back through the view's loading dialog, its messages and its
 * success callbacks. submit is the entry point for saving and picks create or update from its
 * isSubmit flag. uploadAvatar compresses the image first and then hands uploadFile either the
 * compressed file or the original one.
 */
package com.teltavik.manga.page.author.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.page.author.contract.CreateBookContract;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CreateBookPresenterImpl extends BasePresenterImp<CreateBookContract.CreateBookView> implements CreateBookContract.CreateBookPresenter {

    public CreateBookPresenterImpl(CreateBookContract.CreateBookView view) {
        super(view);
    }

    @Override
    public void getBookGenres(boolean isSingleSelectTab) {
        if (!isSingleSelectTab) {
            mView.showLoadingDialog();
        }
        Disposable disposable = NetworkManager.getInstance().getApiInterface().getBookGenres()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe((list) -> {
                            if (!isSingleSelectTab) {
                                mView.hideLoadingDialog();
                            }
                            mView.getBookGenresSuccess(list, isSingleSelectTab);
                        }, e -> {
                            if (!isSingleSelectTab) {
                                mView.hideLoadingDialog();
                            }
                            mView.showMessage(R.string.genres_fail);
                        }
                );
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void submit(int bookId, String cover, String bookName, int bookTypeId, int bookState, String description, List<Integer> tagIds, boolean isSubmit) {
        JsonObject object = new JsonObject();
        object.addProperty("state", bookState);
        object.addProperty("typeId", bookTypeId);
        object.addProperty("bookName", bookName);
        // Gson serialises the list and JsonParser turns the text back into a JsonElement, so
        // tagIds is sent as a JSON array such as [2,5] rather than as a quoted string.
        object.add("tagIds", new JsonParser().parse(new Gson().toJson(tagIds)));
        if (!TextUtils.isEmpty(cover)) {
            object.addProperty("cover", cover);
        }
        if (!TextUtils.isEmpty(description)) {
            object.addProperty("summary", description);
        }
        if (bookId > 0) {
            object.addProperty("bookId", bookId);
        }
        if (isSubmit) {
            create(object);
        } else {
            update(object);
        }
    }

    /**
     * Checks the response code itself. A code of 0 posts the sticky modify event, tells the view
     * and shows a confirmation, and any other code shows the server message. The dialog is hidden
     * on every outcome, including errors.
     */
    private void update(JsonObject jsonObject) {
        mView.showLoadingDialog();
        Disposable subscribe = NetworkManager.getInstance().getApiInterface().updateBook(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    mView.hideLoadingDialog();
                    if (response.getCode() == 0) {
                        EventBus.getDefault().postSticky("AuthorEvent.EVENT_NOVEL_MODIFY");
                        mView.updateSuccess();
                        mView.showMessage("Book update success");
                    } else {
                        mView.showMessage("" + response.getMessage());
                    }
                }, e -> {
                    mView.hideLoadingDialog();
                    mView.showMessage("" + e.getMessage());
                });
        mCompositeDisposable.add(subscribe);
    }

    /**
     * Uses handleResult, so the subscriber gets the created book's payload. It posts the same
     * sticky event as update and then passes the payload's bookId to submitSuccess.
     */
    private void create(JsonObject object) {
        mView.showLoadingDialog();
        Disposable subscribe = NetworkManager.getInstance().getApiInterface().submitBook(object)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe((bookId) -> {
                    mView.hideLoadingDialog();
                    EventBus.getDefault().postSticky("AuthorEvent.EVENT_NOVEL_MODIFY");
                    mView.submitSuccess(bookId.bookId);
                    mView.showMessage("Book create success");
                }, e -> {
                    mView.hideLoadingDialog();
                    mView.showMessage("" + e.getMessage());
                });
        mCompositeDisposable.add(subscribe);
    }

    @Override
    public void uploadAvatar(Context context, String path) {
        // The filter skips empty paths and paths ending in .gif. The path is lower-cased before
        // the check, so .GIF is matched too.
        Luban.with(context).load(path).filter(filePath -> !TextUtils.isEmpty(filePath) && !filePath.toLowerCase().endsWith(".gif")).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                //压缩成功后调用，返回压缩后的图片文件
                uploadFile(file);
            }

            @Override
            public void onError(Throwable e) {
                //当压缩过程出现问题时调用
                uploadFile(new File(path));
            }
        }).launch();
    }

    /**
     * Sends the file as a multipart part named image, using the file's own name. On success the
     * returned full path goes to uploadAvatarSuccess; on failure only a toast is shown.
     */
    public void uploadFile(File file) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        Disposable disposable = NetworkManager.getInstance().getApiInterface().uploadImage(body)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe((bean) -> {
                            mView.uploadAvatarSuccess(bean.getFullPath());
                        }, e -> UIUtil.showShortToast("" + e.getMessage()
                        )
                );
        mCompositeDisposable.add(disposable);
    }

}
