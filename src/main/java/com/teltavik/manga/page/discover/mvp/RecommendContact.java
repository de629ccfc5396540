package com.teltavik.manga.page.discover.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;
import com.teltavik.manga.page.library.bean.LibraryData;

import java.util.List;

public interface RecommendContact {

    interface Presenter extends BasePresenter {
        void requestRecommendData();
        void addToLibrary(int bookId);
        void loadBookShelfList();
    }

    interface View extends BaseView<Presenter> {
        void refreshRecommendData(List<DiscoverItemBean> itemData);
        void addToLibrarySuccess();
        void onLoadSuccess(LibraryData libraryData);

    }
}
