/*
 * Contract for the profile screen: the presenter loads the account, uploads an image and saves
 * edited fields, and the view receives the account, the uploaded image's path and a save
 * confirmation.
 */
package com.teltavik.manga.page.mine.mvp;

import android.content.Context;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.mine.bean.AccountBean;

import java.io.File;

public interface ProfileContract {
    interface View extends BaseView<Presenter> {

        void setProfile(AccountBean bean);

        //上传头像成功
        void setModifyImage(String path);

        /**
         * Called after the server accepts a profile update.
         */
        void setUpdate();
    }

    interface Presenter extends BasePresenter {

        void getProfile();

        void getModifyImage(File file);

        /**
         * Sends all five fields in one request; context supplies the success text.
         */
        void getUpdate(Context context, String avatar, String nickname, int gender, String birthday, String email);
    }
}
