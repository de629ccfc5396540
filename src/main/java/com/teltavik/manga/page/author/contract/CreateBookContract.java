package com.teltavik.manga.page.author.contract;

import android.content.Context;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.author.model.bean.BookGenresBean;

import java.util.List;

public interface CreateBookContract {
    /**
     * submit serves both creating and editing, selected by isUpdate. Creation reports through
     * submitSuccess with a book id, and an update reports through updateSuccess.
     */
    interface CreateBookPresenter extends BasePresenter{
        /**
         * 获取书籍类型
         * @param showErrorTips 是否显示错误提示
         */
        void getBookGenres(boolean showErrorTips);

        /**
         * 提交
         * @param bookId 小说ID
         * @param bookName 小说名字
         * @param cover 封面
         * @param isOnline 是否在线
         * @param readPower 是否阅读权限
         * @param intro 简介
         * @param tagIds 标记ID
         * @param isUpdate 是否更新
         */
        void submit(int bookId, String bookName, String cover, int isOnline,
                    int readPower, String intro, List<Integer> tagIds, boolean isUpdate);

        /**
         * 上传头像
         * @param context 上下文
         * @param avatarPath 头像路径
         */
        void uploadAvatar(Context context,String avatarPath);
    }

    interface CreateBookView extends BaseView<CreateBookPresenter>{
        /**
         * 获取书籍类型列表成功
         * @param bookGenre 获取书籍类型列表
         * @param showErrorTips 是否显示错误提示
         */
        void getBookGenresSuccess(List<BookGenresBean> bookGenre, boolean showErrorTips);

        /**
         * 提交成功
         */
        void submitSuccess(int bookId);

        /**
         * 更新成功
         */
        void updateSuccess();

        /**
         * 上传头像成功
         * @param url url
         */
        void uploadAvatarSuccess(String url);
    }
}
