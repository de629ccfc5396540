/*
 * Declares the contract between an end-of-reading screen and its presenter: the presenter adds a
 * book to the shelf and fetches recommendations, and the view receives each result.
 */
package com.teltavik.manga.page.novel.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.novel.bean.AddBookshelf;
import com.teltavik.manga.page.novel.bean.RecommendData;

public interface ReadLastContract {
    interface Presenter extends BasePresenter {
        void addToShelf(int id);

        void getRecommend(String bookId);
    }

    interface View extends BaseView<Presenter> {
        void addSelfSuccess(AddBookshelf data);

        void setRecommend(RecommendData recommendData);
    }
}
