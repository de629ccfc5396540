/*
 * Pairs the library view and presenter: the presenter loads the shelf, removes entries by library
 * id, and fetches or submits the daily check-in. It reports each result back through the matching
 * view callback.
 */
package com.teltavik.manga.page.library.mvp;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.library.bean.DailySignTaskInfo;
import com.teltavik.manga.page.library.bean.LibraryData;

import java.util.HashSet;

public interface LibraryContract {
    interface View extends BaseView<Presenter> {
        void onLoadSuccess(LibraryData data);
        void showEmptyLibraryView();
        void onRemoveSuccess();
        void showDailySignTask(DailySignTaskInfo info);
    }

    interface Presenter extends BasePresenter {
        void loadBookShelfList();

        void removeBookShelf(HashSet<Integer> set);
        void getDailySignTask(Boolean show);
        void dailySign();
    }
}
