/*
 * Asks the package manager whether an app is installed, with shortcuts for three fixed package
 * names that use the application context from Utils. Also opens a market details page for an app.
 */
package com.teltavik.manga.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.List;

public class ApkExistUtil {


    private static String facebookPkgName = "com.facebook.katana";

    private static String googlePkgName = "com.android.vending";

    private static String linePkgName = "jp.naver.line.android";


    //传入要检测的包名
    public static boolean checkApkExist(Context context, String targetPackage) {

        // An empty or null name returns false before the package manager is touched.
        if (TextUtils.isEmpty(targetPackage)) {
            return false;
        }
        //获取包的管理者
        PackageManager pm = context.getPackageManager();
        //获取系统中安装的所有软件信息
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        //遍历每个应用程序的包名
        for (PackageInfo info : installedPackages) {
            //获取应用程序的包名
            String packname = info.packageName;
            if (TextUtils.equals(packname, targetPackage)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkFacebookExist() {
        return checkApkExist(Utils.getApp(), facebookPkgName);
    }

    public static boolean checkGoogleExist() {
        return checkApkExist(Utils.getApp(), googlePkgName);
    }

    public static boolean checkLineExist() {
        return checkApkExist(Utils.getApp(), linePkgName);
    }

    public static void launchAppDetail(final String appPkg, final String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Without a market package, the system picks any app that handles market links.
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // This flag is needed because the intent is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
