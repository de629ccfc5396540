/*
 * Base presenter that holds its view, owns a CompositeDisposable and turns lifecycle callbacks
 * into the subscribe and unsubscribe hooks, which are empty here for subclasses to fill. Activity
 * views subscribe on the lifecycle onResume and Fragment views on onFragmentResume, so each reacts
 * only to its own resume signal. Both pause paths unsubscribe, and onDestroy also leaves EventBus
 * and clears the disposables.
 */
package com.teltavik.manga.base.mvp;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public class BasePresenterImp<V extends BaseView> implements BasePresenter {
    public V mView;
    protected CompositeDisposable mCompositeDisposable;

    public BasePresenterImp(V view) {
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        // isSupEventBus is called from the constructor, so an override runs before the subclass's
        // own fields are initialized; the isRegistered check avoids EventBus's error on
        // registering the same object twice.
        if (isSupEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                return;
            }
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (mView instanceof Activity) {
            subscribe();
        }
    }

    @Override
    public void onFragmentResume() {
        if (mView instanceof Fragment) {
            subscribe();
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        unsubscribe();
    }

    @Override
    public void onFragmentPause() {
        unsubscribe();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        unRegisterEvent();
        unsubscribe();
        if (mCompositeDisposable != null) {
            // clear disposes every held Disposable but, unlike dispose, leaves the container
            // usable.
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    public CompositeDisposable getCompositeDisposable(){
        return mCompositeDisposable;
    }

    private void unRegisterEvent(){
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean isSupEventBus(){
        return false;
    }
}
