package com.teltavik.manga.page.author.contract;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.author.model.bean.AuthorProfile;

import java.io.File;

public interface AuthorInformationContract {
    /**
     * getModifyImage takes a local File, and setModifyImage receives a String url.
     */
    interface Presenter extends BasePresenter{
        /**
         * 获取图像
         * @param photo 图像文件
         */
        void getModifyImage(File photo);

        /**
         * 获取作者信息
         */
        void getAuthorProfile();

        /**
         * 获取注册成为作者
         * @param authorRealName 作者真实名字
         * @param authorName 作者名字
         * @param gender 作者性别
         * @param avatar 作者头像
         * @param desc 作者简介
         */
        void getAuthorRegister(String authorRealName, String authorName, int gender, String avatar, String desc);

        /**
         * 获取 作者更新
         * @param authorId 作者 ID
         * @param authorRealName 作者真实名字
         * @param authorName 作者名字
         * @param gender 作者性别
         * @param avatar 作者头像
         * @param desc 作者简介
         */
        void getAuthorUpdate(int authorId, String authorRealName, String authorName, int gender, String avatar, String desc);
    }

    /**
     * The register and update callbacks carry no data, so the view has to keep its own copy of the
     * submitted fields.
     */
    interface View extends BaseView<Presenter>{
        /**
         * 设置更改图片
         */
        void setModifyImage(String url);

        /**
         * 设置作者信息
         */
        void setAuthorProfile(AuthorProfile author);

        /**
         * 设置作者注册
         */
        void setAuthorRegister();

        /**
         * 设置作者更新
         */
        void setAuthorUpdate();
    }
}
