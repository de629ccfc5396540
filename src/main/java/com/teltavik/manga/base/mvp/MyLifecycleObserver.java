/*
 * Extends DefaultLifecycleObserver with no-op fragment visibility and view-destroy hooks, so
 * implementers override only the ones they need.
 */
package com.teltavik.manga.base.mvp;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface MyLifecycleObserver extends DefaultLifecycleObserver {

    default void onFragmentResume(){

    }

    default void onFragmentFirstVisible(){

    }

    default void onFragmentPause(){

    }

    default void onDestroyView(){

    }

}
