/*
 * Declares the two interfaces a reading screen and its presenter implement. The View receives
 * results through callbacks carrying chapter caches, book details, shelf data, task data or
 * chapter ids. The Presenter exposes requests for chapters, read history, unlocking, ads, read
 * tasks and payment. BaseView is parameterised with Presenter, and Presenter extends
 * BasePresenter.
 */
package com.teltavik.manga.page.novel.mvp;

import android.app.Activity;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.novel.bean.AddBookshelf;
import com.teltavik.manga.page.novel.bean.BookDetailsBean;
import com.teltavik.manga.page.novel.bean.ReadTaskBean;
import com.teltavik.manga.page.novel.model.TextChapterCache;

public interface ReadBookContract {

    interface View extends BaseView<Presenter> {

        /**
         * Three callbacks deliver a TextChapterCache: an initial load, a load of more chapters and
         * a rebuild.
         */
        void onLoadInitialSuccess(TextChapterCache cache);

        void onLoadMoreSuccess(TextChapterCache cache);

        void onLoadBookDetailSuccess(BookDetailsBean bean);

        void addToLibrarySuccess(AddBookshelf data);

        void doneReadTask(ReadTaskBean data);

        void onRebuildSuccess(TextChapterCache newCache);

        void unlockSuccess(int nextChapterId);

        void onGooglePaySuccess(String pageName);

        void onGooglePayCancel();

        void switchAutoUnlockSuccess();
    }

    interface Presenter extends BasePresenter {

        void loadInitialChapters(int targetChapter);

        void loadMorePrevChapter();

        void loadMoreNextChapter();

        void rebuildChapters();

        void loadBookDetail(int bookId);

        int getCurChapter();

        void addToLibrary();

        boolean isFirstBookChapter();

        void loadReadHistory(int bookId);

        /**
         * Overloaded with getReadHistoryPosition(double), which takes a percent instead of relying
         * on stored state.
         */
        int getReadHistoryPosition();

        /**
         * Takes a page percent together with the chapter id and a ReadTaskBean.
         */
        void saveReadHistory(int bookId, double curPagePercent, int curChapterId, ReadTaskBean task);

        boolean isFirstPageInNextChapter(int chapterIndex);

        boolean isLastPageInPrevChapter(int chapterIndex);

        void checkReadTask(int taskId);

        void accountUnlock(int bookId, int nextChapterId);

        void getUnlockInfo();

        void startVideoAd(int bookId, int nextChapterId);

        int getReadHistoryPosition(double percent);

        boolean isLastBookChapter();

        void getReadTaskList();

        void feedbackPayCancel(int readTaskId, String pageName);

        void feedbackBookDetail(int pageSource, String eventResult, int bookId, String comment);

        void getReadProduct();

        /**
         * The only member that takes an Activity, needed for the payment flow.
         */
        void payOrder(Activity activity);

        boolean isCoinUnlocked();

        void finishVideoAd(int bookId, int chapterId);

        void autoUnlock(int bookId, int chapterId);

        void switchAutoUnlock(boolean open);
    }

}
