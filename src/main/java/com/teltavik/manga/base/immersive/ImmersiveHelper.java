/*
 * Keeps an activity's ImmersionBar builder and input-method service together, styles the status
 * bar to suit the current skin, and hides the soft keyboard. The constructors take both from the
 * activity. The two-argument constructor also stores the placeholder view, which initImmersionBar
 * then attaches before it picks dark or light status-bar text. destroy hides the keyboard and
 * clears the service, and hideSoftKeyBoard fetches the service again if it is called later.
 */
package com.teltavik.manga.base.immersive;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;

public class ImmersiveHelper implements ImmersiveBase {

    private Activity activity;
    /**
     * The weak reference lets hideSoftKeyBoard return quietly once the activity has been
     * collected.
     */
    public WeakReference<Activity> activityWeakReference;
    public ImmersionBar mImmersionBar;
    public InputMethodManager imm;
    /**
     * This is the alpha passed with dark text in day mode. Night mode ignores it and uses 1.0.
     */
    public float statusApha = 0.2f;
    /**
     * 通过View 控制沉侵式，
     * 需要传入对应的view
     */
    public View statusBarView;

    public ImmersiveHelper(Activity activity) {
        this.activity = activity;
        activityWeakReference = new WeakReference<Activity>(activity);

        mImmersionBar = ImmersionBar.with(activity);
        if (imm == null) {
            imm =
                    (InputMethodManager)
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE); // 获取软键盘
        }
    }

    public ImmersiveHelper(Activity activity, View statusBarView) {
        this(activity);
        this.statusBarView = statusBarView;
    }


    public InputMethodManager getImm() {
        return imm;
    }

    public ImmersionBar getmImmersionBar() {
        return mImmersionBar;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void destroy() {
        hideSoftKeyBoard();
        // Clearing the service after hiding means a later hideSoftKeyBoard call has to look it up
        // again through the weak reference.
        imm = null;
    }

    @Override
    public void initImmersionBar() {
        // 设置共同沉浸式样式
        if (statusBarView != null) {
            mImmersionBar.statusBarView(statusBarView);
        }
        if (mImmersionBar != null && mImmersionBar.getBarParams() != null) {
            // Night skins get light text at full alpha, and every other skin gets dark text at
            // statusApha.
            if (FinbtcSkinUtil.isNightMode()) {
                // 暂时只处理夜间模式和白天模式
                mImmersionBar.statusBarDarkFont(false, 1.0f).init();
            } else {
                mImmersionBar.statusBarDarkFont(true, statusApha).init();
            }
        }
    }

    @Override
    public void hideSoftKeyBoard() {
        if(activityWeakReference == null || activityWeakReference.get() == null){
            return;
        }
        // The focused view supplies the window token. With no focused view nothing is hidden, even
        // once the service is available.
        View currentFocus = activityWeakReference.get().getCurrentFocus();
        if (imm == null) {
            imm =
                    (InputMethodManager)
                            activityWeakReference
                                    .get()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE); // 获取软键盘
        }
        if (currentFocus != null && imm != null) {
            imm.hideSoftInputFromWindow(
                    currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
