/*
 * Serves the author profile form: uploading an avatar image, registering as an author, loading the
 * profile and updating it. getModifyImage sends the picked file as a multipart upload and hands
 * the returned full path to the view. Registration and update build their JsonObject by hand and
 * read the response code themselves. Upload and profile loading instead pass through
 * ResponseTransformer.handleResult. onCreate calls the inherited subscribe() when the lifecycle
 * owner is created.
 */
package com.teltavik.manga.page.author.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.utils.ZLogUtils;
import com.teltavik.manga.base.widgets.DialogTopUpView;
import com.teltavik.manga.page.author.contract.AuthorInformationContract;

import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AuthorInformationPresenter extends BasePresenterImp<AuthorInformationContract.View> implements AuthorInformationContract.Presenter {

    public AuthorInformationPresenter(AuthorInformationContract.View view) {
        super(view);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        subscribe();
    }

    @Override
    public void getModifyImage(File file) {
        // Builds the multipart part: the field is named "image", it uses the file's own name, and
        // its media type is "multipart/form-data".
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .uploadImage(body)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(userDetail -> {
                    mView.setModifyImage(userDetail.getFullPath());
                }, throwable -> {
                    // On failure this hides the loading dialog of the shared DialogTopUpView, logs
                    // the error and shows a fixed upload-error toast instead of the raw message.
                    DialogTopUpView.getInstance().hideLoadingDialog();
                    ZLogUtils.d("throwable::" + throwable.getMessage());
                    UIUtil.showShortToast(R.string.txt_upload_pic_error);
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getAuthorRegister(String avatar, String authorName, int gender, String email, String desc) {
        // These property names are the JSON keys sent to authorRegister. gender is sent as a
        // number.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("avatar", avatar);
        jsonObject.addProperty("authorName", authorName);
        jsonObject.addProperty("gender", gender);
        jsonObject.addProperty("email", email);
        jsonObject.addProperty("desc", desc);

        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .authorRegister(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    if (bean.getCode() == 0) {
                        mView.setAuthorRegister();
                    } else {
                        mView.showMessage(bean.getMsg());
                    }
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    mView.showMessage(throwable.getMessage());
                });

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getAuthorProfile() {
        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .getAuthorProfile()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bean -> {
                    mView.setAuthorProfile(bean);
                }, throwable -> {
                    mView.showMessage(throwable.getMessage());
                });

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getAuthorUpdate(int authorId, String avatar, String authorName, int gender, String email, String desc) {
        JsonObject jsonObject = new JsonObject();
        // Same body as registration, plus authorId.
        jsonObject.addProperty("authorId", authorId);
        jsonObject.addProperty("avatar", avatar);
        jsonObject.addProperty("authorName", authorName);
        jsonObject.addProperty("gender", gender);
        jsonObject.addProperty("email", email);
        jsonObject.addProperty("desc", desc);

        Disposable disposable = NetworkManager.getInstance()
                .getApiInterface()
                .authorUpdate(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    if (bean.getCode() == 0) {
                        mView.setAuthorUpdate();
                    } else {
                        mView.showMessage(bean.getMsg());
                    }
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    mView.showMessage(throwable.getMessage());
                });

        mCompositeDisposable.add(disposable);
    }

}
