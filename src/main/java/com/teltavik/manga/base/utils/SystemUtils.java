/*
 * Static helpers that read device, SIM and package information, open an email composer, and switch
 * screen brightness to manual mode. The read helpers return an empty string instead of null or an
 * exception when the data is missing. The SIM and brightness helpers use the application context
 * from Utils.getApp() rather than a passed-in one.
 */
package com.teltavik.manga.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;

public class SystemUtils {

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getSimCountryIso() {
        TelephonyManager manager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service and a null ISO are treated the same way, so callers get ""
        // and never null.
        String iso = manager == null ? null : manager.getSimCountryIso();
        return iso == null ? "" : iso;
    }

    public static String getLocalVersionName(Context context) {
        try {
            // Reads versionName of this app's own package; a NameNotFoundException yields "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppMetaDataChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data. Bundle.getString also
            // returns "" when CHANNEL is absent or holds a non-string value.
            return info.metaData == null ? "" : info.metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 打开邮件应用给指定地址写信
     */
    public static void openMail(Context context, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 选择邮件应用给指定地址写信
     */
    public static void sendEmail(Context context, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        Intent chooser = Intent.createChooser(intent, address);
        // The flag goes on the chooser, because that is the intent actually started.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * 关闭自动亮度, 使阅读页的亮度设置生效
     */
    public static void setScreenMode() {
        Context context = Utils.getApp();
        // Before API 23 no runtime check is made. From API 23 on, the setting is written only when
        // canWrite grants access; otherwise nothing changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
    }
}
