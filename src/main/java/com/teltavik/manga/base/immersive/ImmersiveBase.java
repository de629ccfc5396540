package com.teltavik.manga.base.immersive;

/**
 * Status bar styling and soft keyboard contract, implemented by ImmersiveHelper and delegated to
 * by BaseActionBarActivity.
 */
public interface ImmersiveBase {
    /**
     *  是否可以使用沉浸式
     * @return 使用沉浸式返回true，不使用返回false
     *         默认使用沉浸式
     */
    boolean isImmersionBarEnabled();

    /**
     * 用于在方法中初始化沉浸式属性
     * 请不要在改方法中再次调用isImmersionBarEnabled()方法
     */
    void initImmersionBar();

    /**
     * 隐藏软键盘
     */
    void hideSoftKeyBoard();


    /**
     * 销毁沉浸式
     */
    void destroy();

}
