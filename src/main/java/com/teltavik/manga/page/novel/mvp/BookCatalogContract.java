/*
 * Contract for the book catalogue screen: the presenter fetches a book's chapter catalogue by id,
 * and the view receives it as one BookDetailCataloguesBean.
 */
package com.teltavik.manga.page.novel.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.novel.bean.BookDetailCataloguesBean;

public interface BookCatalogContract {

    interface BookCatalogPresenter extends BasePresenter {
        void bookCatalogList(int bookId);
    }

    interface BookCatalogView extends BaseView {
        void bookCatalogData(BookDetailCataloguesBean bookDetailCataloguesBean);
    }
}
