/*
 * Base activity for screens paired with a presenter. onCreate runs a fixed order: register with
 * CacheActivity and MyActivityManager, set the layout, bind views, set up the status bar, create
 * the presenter and attach it to the lifecycle, optionally register with EventBus, then run
 * subclass work. Each lifecycle callback also forwards its event to a hand-driven
 * LifecycleRegistry, and onDestroy releases the helper, view bindings and EventBus registration.
 */
package com.teltavik.manga.base.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltavik.manga.R;
import com.teltavik.manga.base.immersive.ImmersiveHelper;
import com.teltavik.manga.base.utils.AntiShake;
import com.teltavik.manga.base.utils.CacheActivity;
import com.teltavik.manga.base.utils.MyActivityManager;
import com.teltavik.manga.page.login.event.LoginOutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Mvp 基类 Activity
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity {
    protected LifecycleRegistry mLifecycleRegistry;
    /**
     * 防抖操作
     */
    public AntiShake antiShakeUtils;
    public P mPresenter; //基类统一管理Presenter 方便调用
    /**
     * 通用的状态栏样式
     */
    protected ImmersiveHelper immersiveHelper;
    /**
     * 状态栏占位视图
     */
    protected View statusView;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        MyActivityManager.getActivityManager().pushActivity(this);
        mLifecycleRegistry = new LifecycleRegistry(this);
        antiShakeUtils = new AntiShake();
        // setLayout has to set the content view here, since ButterKnife.bind and the status bar
        // lookup right after only find views already in the window.
        setLayout();
        mUnBinder = ButterKnife.bind(this);
        // 初始化状态栏
        statusView = findViewById(R.id.status_bar_view);
        // statusView is null if the layout has no status_bar_view; it is passed on as is.
        immersiveHelper = new ImmersiveHelper(this, statusView);
        if (immersiveHelper.isImmersionBarEnabled()) {
            immersiveHelper.initImmersionBar();
        }
        // Created after binding, so initPresenter can use bound views; a null presenter is allowed
        // and skips the observer.
        mPresenter = initPresenter();
        if (null != mPresenter) {
            getLifecycle().addObserver(mPresenter);
        }
        // The isRegistered check avoids the error EventBus raises when a subscriber registers
        // twice.
        if (isSupportEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initWork();
        // Sent after initWork, so observers of mLifecycleRegistry see creation once subclass setup
        // has finished.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    protected abstract void setLayout();

    protected abstract P initPresenter();

    protected void initWork() {

    }

    /**
     * Return true to receive EventBus events such as onLoginOutEvent; with false the activity is
     * never registered.
     */
    public boolean isSupportEventBus() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pushed on every resume as well as in onCreate, so the manager is told each time the
        // activity returns to the foreground.
        MyActivityManager.getActivityManager().pushActivity(this);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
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
        if (null != immersiveHelper) {
            immersiveHelper.destroy();
        }
        if (null != mUnBinder) {
            mUnBinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void hideSoftKeyBoard() {
        if (null == immersiveHelper) {
            return;
        }
        immersiveHelper.hideSoftKeyBoard();
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    /**
     * 登出通知
     * @param loginOutEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent loginOutEvent) {
        // The subscription is sticky, so a logout posted before this activity registered still
        // closes it on registration, but only in subclasses returning true from isSupportEventBus.
        finish();
    }
}
