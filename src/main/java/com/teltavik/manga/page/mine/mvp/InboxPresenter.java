/*
 * Answers the inbox view's notification check synchronously by asking NotifyUtils with the given
 * Context and passing the boolean straight to the view. onCreate only delegates to subscribe,
 * which does nothing, and unsubscribe hands addDisposable to disPose.
 */
package com.teltavik.manga.page.mine.mvp;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.teltavik.manga.base.utils.NotifyUtils;

import io.reactivex.disposables.Disposable;

public class InboxPresenter implements InboxContract.Presenter {
    private Disposable addDisposable;

    private InboxContract.View mView;

    public InboxPresenter(InboxContract.View view) {
        this.mView = view;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        subscribe();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        disPose(addDisposable);
    }

    @Override
    public void checkNotifySetting(Context context) {
        mView.checkNotifySetting(NotifyUtils.checkNotifySetting(context));
    }
}
