/*
 * Debounces per instance: check returns true while less than 500 ms have passed since the last
 * accepted call. A rejected call does not reset the timer, so with taps at 0, 300 and 600 ms the
 * first and third are accepted.
 */
package com.teltavik.manga.base.utils;

/**
 * 单个方法的防抖判断
 */
public class OneClickUtil {
    private static final long CLICK_INTERVAL = 500;
    private final String methodName;
    private long lastClickTime;

    public OneClickUtil(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * @return true 短时间内重复点击
     */
    public boolean check() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
