/*
 * Presenter contract with empty subscribe and unsubscribe hooks and a helper that disposes only
 * non-null, still-active subscriptions.
 */
package com.teltavik.manga.base.mvp;

import io.reactivex.disposables.Disposable;

public interface BasePresenter extends MyLifecycleObserver {

    default void subscribe() {

    }

    default void unsubscribe() {

    }

    default void disPose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
