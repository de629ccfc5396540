/*
 * Finds the name of the running process by matching its pid against ActivityManager's list of
 * running processes, and caches the name in a static field. isMainProcess compares that name with
 * the package name.
 */
package com.teltavik.manga.base.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class ProcessManager {

    private static String sCurrentProcessName;

    /**
     * 判断是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getCurrentProcessName());
    }


    /**
     * 获取当前进程名字
     */
    public static String getCurrentProcessName() {

        // Only a name that was found is cached. A failed lookup returns null and is tried again on
        // the next call, and isMainProcess then returns false.
        if (null != sCurrentProcessName) return sCurrentProcessName;
        int pid = android.os.Process.myPid();
        ActivityManager activityManager =
                (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    sCurrentProcessName = process.processName;
                    return sCurrentProcessName;
                }
            }
        }
        return null;
    }

}
