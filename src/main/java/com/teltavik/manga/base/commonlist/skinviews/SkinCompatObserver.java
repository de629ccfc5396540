/*
 * Adapts a skin observer callback to a listener held only through a weak reference, so registering
 * this observer does not keep the listener reachable; updateSkin forwards the observable and
 * argument while the listener still exists and drops the event otherwise.
 */
package com.teltavik.manga.base.commonlist.skinviews;

import java.lang.ref.WeakReference;

import skin.support.observe.SkinObservable;
import skin.support.observe.SkinObserver;

public class SkinCompatObserver implements SkinObserver {

    private WeakReference<OnUpdateSkinListener> mReference;
    public SkinCompatObserver(OnUpdateSkinListener listener) {
        this.mReference = new WeakReference<OnUpdateSkinListener>(listener);
    }
    @Override
    public void updateSkin(SkinObservable observable, Object o) {
        if(mReference != null){
            OnUpdateSkinListener listener = mReference.get();
            if(listener != null){
                listener.onUpdateSkin(observable, o);
            }
        }
    }

    public interface OnUpdateSkinListener{
        void onUpdateSkin(SkinObservable observable, Object o);
    }
}
