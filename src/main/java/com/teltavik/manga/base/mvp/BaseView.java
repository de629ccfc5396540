/*
 * Default view behavior for implementers: toasts for messages and show/hide helpers for an
 * optional EmptyErrorView. getErrorView returns null unless overridden, so every view-state helper
 * is a no-op until an implementer supplies one.
 */
package com.teltavik.manga.base.mvp;

import android.view.View;

import androidx.annotation.StringRes;

import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.widgets.EmptyErrorView;

public interface BaseView<P extends BasePresenter> {

    default void showMessage(String message){
        UIUtil.showShortToast(message);
    }

    default void showMessage(@StringRes int resId) {
        UIUtil.showShortToast(resId);
    }

    default void showMessage(String msg, int errorCode) {
        // these error codes are not shown to the user
        if (errorCode == 10007 || errorCode == 1001002) {
            return;
        }
        UIUtil.showShortToast(msg);
    }

    default void hideEmptyErrorView(){
        // getErrorView is called again on each use, so an override should return the same instance
        // every time.
        if(getErrorView()!=null){
            getErrorView().setVisibility(View.GONE);
        }
    }

    default void showEmptyErrorView(String title, String btnLabel) {
        if(getErrorView()!=null){
            getErrorView().setVisibility(View.VISIBLE);
            getErrorView().showEmptyView(title, btnLabel);
        }
    }

    default void hideLoadingDialog(){
        if (getErrorView() != null) {
            // Hiding goes through the view's own setVisibilityGone rather than
            // setVisibility(View.GONE) as hideEmptyErrorView does.
            getErrorView().setVisibilityGone();
        }
    }

    default void showLoadingDialog(){
        if (getErrorView() != null) {
            getErrorView().setVisibility(View.VISIBLE);
            getErrorView().showEmptyView("", "2");
        }
    }

    default EmptyErrorView getErrorView(){
        return null;
    }

}
