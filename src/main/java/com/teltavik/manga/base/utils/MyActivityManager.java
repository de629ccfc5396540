/*
 * Singleton that tracks activities by weak reference so the most recent live one can be looked up.
 */
package com.teltavik.manga.base.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity 栈
 */
public class MyActivityManager {
    private static final MyActivityManager sInstance = new MyActivityManager();
    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    private MyActivityManager() {
    }

    public static MyActivityManager getActivityManager() {
        return sInstance;
    }

    /**
     * Before appending, drops entries that were collected, destroyed, or are this same activity.
     * Each activity is then listed at most once, and pushing it again moves it to the end.
     */
    public void pushActivity(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next().get();
            if (item == null || item == activity || item.isDestroyed()) {
                iterator.remove();
            }
        }
        mActivities.add(new WeakReference<>(activity));
    }

    /**
     * Scans from newest to oldest and returns the first activity that is neither finishing nor
     * destroyed, or null if none is. Nothing is removed here.
     */
    public Activity currentActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i).get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }
}
