/*
 * Reports whether notifications are enabled for the app and opens the system screen where the user
 * can change that.
 */
package com.teltavik.manga.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public class NotifyUtils {

    public static boolean checkNotifySetting(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开系统的通知设置页
     */
    public static void openNotifySetting(Context context, ApplicationInfo applicationInfo) {
        // Targets the app's notification settings page. The "app_package" and "app_uid" extras are
        // set alongside the standard package extra.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", applicationInfo.uid);
        // If no activity resolves the notification settings intent, the app details page is opened
        // instead. NEW_TASK is added because the context may not be an Activity.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
