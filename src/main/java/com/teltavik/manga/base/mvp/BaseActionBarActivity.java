/*
 * A base activity that puts each subclass layout inside a shared frame. The frame holds a content
 * area, an empty/error view and an optional status-bar placeholder. The class also wires a
 * presenter, ButterKnife, EventBus and immersive status-bar styling into the lifecycle. It keeps
 * its own LifecycleRegistry and advances it after each super callback, while the presenter
 * observes the registry returned by getLifecycle(). onDestroy releases the immersive helper,
 * unbinds views and unregisters from EventBus. A sticky LoginOutEvent finishes every subclass that
 * opts into EventBus.
 */
package com.teltavik.manga.base.mvp;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltavik.manga.R;
import com.teltavik.manga.base.immersive.ImmersiveHelper;
import com.teltavik.manga.base.utils.AntiShake;
import com.teltavik.manga.base.utils.CacheActivity;
import com.teltavik.manga.base.utils.MyActivityManager;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.login.event.LoginOutEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 标题栏 内容
 */
public abstract class BaseActionBarActivity<T extends BasePresenter> extends AppCompatActivity
        implements LifecycleOwner, BaseView<T> {
    /**
     * This registry is created in onCreate and advanced by each lifecycle callback here.
     * getLifecycle() is not overridden, so it does not return this registry.
     */
    protected LifecycleRegistry mLifecycleRegistry;
    public AntiShake mAntiShakeUtils;
    private EmptyErrorView mEmptyErrorView;
    public T mPresenter; //基类统一管理Presenter 方便调用
    private FrameLayout mContent;
    private Unbinder mUnBinder;
    /**
     * 通用的状态栏样式
     */
    protected ImmersiveHelper mImmersiveHelper;
    /**
     * 状态栏占位视图
     */
    protected View mStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Registering here makes this activity the one that CheckVersionGoogleOpeation reads as
        // current when it shows update dialogs.
        MyActivityManager.getActivityManager().pushActivity(this);
        mLifecycleRegistry = new LifecycleRegistry(this);
        mAntiShakeUtils = new AntiShake();
        // The presenter is created before any layout exists. A null return is allowed, and then
        // nothing observes the lifecycle.
        mPresenter = initPresenter();
        if (null != mPresenter) {
            getLifecycle().addObserver(mPresenter);
        }
        // super is called because this class overrides setContentView to insert into mContent,
        // which is still null at this point.
        super.setContentView(R.layout.activity_base_title);
        mContent = (FrameLayout) findViewById(R.id.fl_content);
        mEmptyErrorView = (EmptyErrorView) findViewById(R.id.empty_error_view);
        // 初始化状态栏
        mStatusView = findViewById(R.id.status_bar_view);
        // The helper exists only when the layout has status_bar_view. isImmersionBarEnabled and
        // initImmersionBar dereference it, so here they run only when it exists.
        if (mStatusView != null) {
            mImmersiveHelper= new ImmersiveHelper(this, mStatusView);
            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }
        }
        if (isSupportButterKnife()) {
            mUnBinder = ButterKnife.bind(this);
        }
        // EventBus registration is opt-in. isSupportEventBus returns false unless a subclass
        // overrides it.
        if (isSupportEventBus()) {
            registerEvent();
        }
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    /**
     * 重写父类setContentView,添加到ViewGroup
     *
     * @param view
     */
    @Override
    public void setContentView(View view) {
        // Each call replaces earlier content, so only the most recent layout stays in the frame.
        mContent.removeAllViews();
        mContent.addView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public EmptyErrorView getErrorView() {
        return mEmptyErrorView;
    }

    protected abstract T initPresenter();


    public boolean isSupportButterKnife() {
        return true;
    }

    public boolean isSupportEventBus() {
        return false;
    }

    private void registerEvent() {
        // The check avoids registering twice, because EventBus throws when the same subscriber is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    private void unRegisterEvent(){
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // Teardown runs after the registry reaches ON_DESTROY, so observers see destruction before
        // the helper, bindings and subscription are released.
        releaseImmersive();
        unbindButterKnife();
        unRegisterEvent();
    }

    /**
     * 解绑
     */
    private void unbindButterKnife() {
        if (null != mUnBinder) {
            mUnBinder.unbind();
        }
    }

    /**
     * 释放immersive
     */
    private void releaseImmersive() {
        if (null == mImmersiveHelper) {
            return;
        }
        mImmersiveHelper.destroy();
        // Nulling the helper makes the later hideSoftKeyBoard call from finish() return early.
        mImmersiveHelper = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    /**
     * 是否可以使用沉浸式
     *
     * @return 由ImmersiveHelper决定，默认使用沉浸式
     */

    public boolean isImmersionBarEnabled() {
        return mImmersiveHelper.isImmersionBarEnabled();
    }

    /**
     * 用于在方法中初始化沉浸式属性
     * 请不要在该方法中再次调用isImmersionBarEnabled()方法
     */
    public void initImmersionBar() {
        mImmersiveHelper.initImmersionBar();
    }

    public void hideSoftKeyBoard(){
        if(null == mImmersiveHelper) {
            return;
        }
        mImmersiveHelper.hideSoftKeyBoard();
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after super.finish(). If the helper was never created or has been
        // released, this does nothing.
        hideSoftKeyBoard();
    }
    public void disPose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    /**
     * 登出通知
     * @param loginOutEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent loginOutEvent) {
        finish();
    }
}
