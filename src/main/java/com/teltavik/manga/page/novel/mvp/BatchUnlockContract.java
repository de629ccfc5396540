/*
 * Pairs the view and presenter of the batch chapter-unlock screen. The presenter loads unlock
 * options and the coin product, toggles auto-unlock, starts purchases and performs the unlock. It
 * reports back through the view's callbacks.
 */
package com.teltavik.manga.page.novel.mvp;

import android.app.Activity;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.novel.bean.BookProductBean;
import com.teltavik.manga.page.novel.bean.UnlockConsume;

import java.util.List;

public interface BatchUnlockContract {

    interface BatchUnlockView extends BaseView<BatchUnlockPresenter> {

        void showBatchUnlockList(List<UnlockConsume> data);

        void batchUnlockSuccess();

        void paySuccess();

        void showFeedbackDialog();
    }

    interface BatchUnlockPresenter extends BasePresenter {

        /**
         * The implementation passes the second argument unchanged to the API as the chapter to
         * start from.
         */
        void getBatchUnlockConsume(int bookId, int chapterIndex);

        void getCoinsProduct();

        BookProductBean getCoinsProductBean();

        void setAutoUnlock(int bookId, boolean isAutoUnlock);

        void payOrder(Activity mActivity);

        void feedbackPayCancel(int type, String desc);

        /**
         * cost is not sent to the server; it is used only to lower the locally cached coin
         * balance.
         */
        void batchUnlock(int bookId, int startChapterIndex, int unlockType, int cost);
    }
}
