/*
 * Declares the inbox contract: the presenter checks whether notifications are enabled for a
 * Context, and the view receives that result as a boolean.
 */
package com.teltavik.manga.page.mine.mvp;

import android.content.Context;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;

public interface InboxContract {
    interface View extends BaseView<Presenter> {
        void checkNotifySetting(boolean isOpen);
    }

    interface Presenter extends BasePresenter {
        void checkNotifySetting(Context context);
    }
}
