/*
 * Contract for the book detail screen. The presenter fetches details, catalogue, recommendations,
 * classify tags and the batch-unlock button, and adds or removes the book from the shelf. The view
 * receives each result through its own callback.
 */
package com.teltavik.manga.page.novel.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.discover.bean.CategoryTagBean;
import com.teltavik.manga.page.novel.bean.AddBookshelf;
import com.teltavik.manga.page.novel.bean.BatchUnlockButton;
import com.teltavik.manga.page.novel.bean.BookDetailCataloguesBean;
import com.teltavik.manga.page.novel.bean.BookDetailsBean;
import com.teltavik.manga.page.novel.bean.RecommendData;

import java.util.List;

public interface BookDetailContract {

    interface BookDetailPresenter extends BasePresenter {
        /**
         * Book ids are strings for details, shelf and recommendations, but ints for the catalogue
         * and the unlock button.
         */
        void bookDetailList(String bookId);

        void bookCatalog(int bookId);

        void bookDel(String bookId);

        void bookShelfAdd(String bookId);

        /**
         * This returns a value directly instead of through a view callback.
         */
        List<CategoryTagBean> getClassifyTags();

        void getClassifyTagIndex(String tag);

        void getRecommend(String bookId);

        void getBatchUnlockButton(int bookId);
    }

    interface BookDetailView extends BaseView {
        void bookDetailData(List<BookDetailsBean> data);

        void bookCatalogData(int click, BookDetailCataloguesBean bookBean);

        void onBookShelfChanged(boolean add , AddBookshelf bookshelf);

        void setRecommend(RecommendData recommendData);

        void showBatchUnlockButton(BatchUnlockButton batchUnlockButton);
    }
}
