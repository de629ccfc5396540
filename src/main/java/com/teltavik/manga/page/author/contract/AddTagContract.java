/*
 * Declares the presenter and view pair for loading book tags: getBookTags on the presenter, and
 * configBookTags on the view, which receives the fetched list.
 */
package com.teltavik.manga.page.author.contract;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.author.model.bean.BookTagBean;

import java.util.List;

public interface AddTagContract {
    interface AddTagPresenter extends BasePresenter{
        /**
         * 获取标签
         */
        void getBookTags();
    }

    interface AddTagView extends BaseView<AddTagPresenter> {
        /**
         * 配置标签
         * @param bookTagBeans 书籍标签
         */
        void configBookTags(List<BookTagBean> bookTagBeans);
    }
}
