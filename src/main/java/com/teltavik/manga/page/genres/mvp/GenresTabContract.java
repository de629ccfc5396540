/*
 * Pairs the genre tag screen with its presenter: the presenter fetches tags and sends feedback
 * text, and the view receives the tag list or a feedback-success call.
 */
package com.teltavik.manga.page.genres.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.genres.bean.GenresTagBean;

import java.util.List;

public interface GenresTabContract {
    interface View extends BaseView<Presenter> {
        void onLoadSuccess(List<GenresTagBean> genresTagBeans);

        void onFeedbackSuccess();
    }

    interface Presenter extends BasePresenter {
        void getGenresTagIndex();

        void feedback(String content);
    }

}
