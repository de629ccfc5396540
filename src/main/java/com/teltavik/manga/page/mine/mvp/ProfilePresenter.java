/*
 * Calls the account endpoints for the profile screen. It loads the current profile, uploads a
 * chosen image as a multipart form part and returns its full path to the view, and sends edited
 * profile fields as a JSON body. The three requests are independent of each other. Results are
 * delivered on the scheduler set by applySchedulers, and each subscription joins
 * mCompositeDisposable.
 */
package com.teltavik.manga.page.mine.mvp;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.utils.ZLogUtils;
import com.teltavik.manga.base.widgets.DialogTopUpView;

import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfilePresenter extends BasePresenterImp<ProfileContract.View> implements ProfileContract.Presenter {

    public ProfilePresenter(ProfileContract.View view) {
        super(view);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Runs the base presenter's subscribe() when the lifecycle owner is created.
        subscribe();
    }


    @Override
    public void getModifyImage(File file) {
        // The whole file becomes the request body; the form field is named "image" and carries the
        // file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        Disposable disposable = NetworkManager.getInstance().getApiInterface().uploadImage(part)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(filePathBean -> {
                    mView.setModifyImage(filePathBean.getFullPath());
                }, throwable -> {
                    // On failure it hides the loading dialog held by the shared DialogTopUpView,
                    // logs the error and shows a toast; the view gets no callback.
                    DialogTopUpView.getInstance().hideLoadingDialog();
                    ZLogUtils.d( "throwable::" + throwable.getMessage());
                    UIUtil.showShortToast(R.string.txt_upload_pic_error);
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getProfile() {
        // handleResult unwraps the response, so the view receives the account bean itself; any
        // failure shows the network error view.
        Disposable disposable = NetworkManager.getInstance().getApiInterface().accountProfile()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(accountBean -> {
                    mView.setProfile(accountBean);
                }, throwable -> {
                    mView.showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error), "1");
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getUpdate(Context context, String avatar, String nickname, int gender, String birthday, String email) {
        // Every field is sent, and a null string is recorded by Gson's addProperty as JSON null.
        JsonObject paramMap = new JsonObject();
        paramMap.addProperty("avatar", avatar);
        paramMap.addProperty("nickname", nickname);
        paramMap.addProperty("gender", gender);
        paramMap.addProperty("birthday", birthday);
        paramMap.addProperty("email", email);

        Disposable disposable = NetworkManager.getInstance().getApiInterface().updateProfile(paramMap)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    // Without handleResult the code is checked here: 0 means saved, and any other
                    // code shows the server's message.
                    if (response.getCode() == 0) {
                        mView.setUpdate();
                        mView.showMessage(context.getString(R.string.save_successfully));
                    } else {
                        mView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }
}
