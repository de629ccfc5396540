package com.teltavik.manga.page.author.contract;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.author.model.bean.AuthorBook;
import com.teltavik.manga.page.author.model.bean.AuthorProfile;
import com.teltavik.manga.page.mine.bean.IncomeRule;

import java.util.List;

public interface AuthorWritingContract {
    /**
     * getAuthorBookList passes status and type through as ints. getNoReadMessageCount reports
     * through View.refreshNoReadMessageCount(int).
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取作者所拥有书籍的列表
         * @param status 状态
         * @param type 类型
         */
        void getAuthorBookList(int status, int type);

        /**
         * 获取作者配置文件
         */
        void getAuthorProfile();

        /**
         * 获取验证电子邮件
         */
        void getVerifyEmail();

        /**
         * 收入规则
         */
        void getIncomeRule();

        /**
         * 请求最新的消息列表
         */
        void requestLatestMessageList();

        /**
         * 获取未读消息数
         * @param messageIdList 信息list
         * @param status 状态
         */
        void getNoReadMessageCount(List<Integer> messageIdList, boolean status);
    }

    interface View extends BaseView<Presenter> {
        /**
         * 设置作者书籍列表
         * @param bookList 书籍列表
         */
        void setAuthorList(AuthorBook bookList);

        /**
         * 设置 作者 配置文件
         * @param authorProfile 作者配置文件信息
         */
        void setAuthorProfile(AuthorProfile authorProfile);

        /**
         * 设置收入规则
         * @param rules 规则
         */
        void setIncomeRule(List<IncomeRule.ItemsBean> rules);

        /**
         * 刷新未读消息
         */
        void refreshNoReadMessageCount(int count);
    }
}
