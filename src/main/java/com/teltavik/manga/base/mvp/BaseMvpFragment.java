/*
 * Adds a presenter to MyBaseFragment's visibility callbacks. The presenter is created in onCreate
 * and added as a lifecycle observer, then told of first-visible, resume, pause and view
 * destruction as the base class reports them.
 */
package com.teltavik.manga.base.mvp;

import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.manga.base.utils.AntiShake;

/**
 * Mvp 与 fragment 可见相结合
 * @param <T>
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends MyBaseFragment {

    /**
     * 防抖操作
     */
    public AntiShake antiShakeUtils;


    public T mPresenter; //基类统一管理Presenter 方便调用

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        antiShakeUtils = new AntiShake();
        // initPresenter may return null, and every callback below checks for null before
        // forwarding.
        mPresenter = initPresenter();
        if (null != mPresenter) {
            getLifecycle().addObserver(mPresenter);
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        LogUtils.e(getClass().getSimpleName() + "  对用户第一次可见");
        if (mPresenter != null) {
            mPresenter.onFragmentFirstVisible();
        }
    }

    @Override
    public void onFragmentResume() {
        if (mPresenter != null) {
            mPresenter.onFragmentResume();
        }
    }

    @Override
    public void onFragmentPause() {
        if (mPresenter != null) {
            mPresenter.onFragmentPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The base view teardown runs first, and only then is the presenter told that the view is
        // gone.
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onDestroyView();
        }
    }

    protected abstract T initPresenter();

    public T getPresenter() {
        return mPresenter;
    }
}
