/*
 * Declares the presenter and view pair for one of an author's books: the presenter loads the
 * book's details and its chapter list by book id and can delete the book, and the view receives
 * each result through its callbacks. getBookBean returns book data directly, unlike the other
 * presenter calls, which return nothing and report back through the view.
 */
package com.teltavik.manga.page.author.contract;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.author.model.bean.AuthorBook;
import com.teltavik.manga.page.author.model.bean.BookChapterListBean;

public interface BookCenterContract {
    interface BookCenterPresenter extends BasePresenter{
        /**
         * 获取书籍信息
         */
        AuthorBook.ItemsBean getBookBean();
        /**
         * 获取书籍信息
         * @param bookId 小说ID
         */
        void getBookDetail(int bookId);
        /**
         * 获取书籍章节信息
         * @param bookId 小说ID
         */
        void getBookChapterList(int bookId);

        /**
         * 删除书籍
         */
        void deleteBook(int bookId);
    }

    interface BookCenterView extends BaseView<BookCenterPresenter>{
        /**
         * 获取书籍信息
         */
        void getBookDetailSuccess(AuthorBook.ItemsBean item);
        /**
         * 获取书籍章节信息
         */
        void getBookChapterSuccess(BookChapterListBean chapters);

        /**
         * 书籍删除
         */
        void bookDeleted();
    }
}
