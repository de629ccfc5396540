/*
 * Presenter for the become-an-author screen with no requests of its own; its only added step is
 * calling the inherited subscribe() when the lifecycle owner is created.
 */
package com.teltavik.manga.page.author.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.page.author.contract.BecomeAnAuthorContract;

public class BecomeAnAuthorPresenter extends BasePresenterImp<BecomeAnAuthorContract.View> implements BecomeAnAuthorContract.Presenter {

    public BecomeAnAuthorPresenter(BecomeAnAuthorContract.View view) {
        super(view);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        subscribe();
    }
}
