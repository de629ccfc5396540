/*
 * Keeps weak references to registered activities and finishes them all in one call, then forgets
 * them. The weak references let an activity be garbage collected without being removed. Activities
 * already collected or already finishing are skipped, and the list is cleared afterwards.
 */
package com.teltavik.manga.base.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 缓存打开的 Activity, 登录/注册成功后统一关闭
 */
public class CacheActivity {
    private static final List<WeakReference<Activity>> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityList.add(new WeakReference<>(activity));
    }

    public static void finishActivity() {
        for (WeakReference<Activity> reference : activityList) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
