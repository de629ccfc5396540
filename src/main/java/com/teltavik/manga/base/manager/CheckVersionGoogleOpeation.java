/*
 * Decides from values cached in SpUtils (config_version, config_update, config_time,
 * config_download_url) whether to show an update dialog. When the dialog sends message 101 to the
 * main-thread handler, it opens a store page. handVersionUpdate is the automatic path: it stays
 * silent when no update applies and limits optional prompts using config_time.
 * handVersionUpdateSetting is the user-triggered path: it shows a "Newest Version" toast instead
 * of staying silent and skips that limit. Each path sets isForceUpdae before showing the dialog.
 * openGooglePlay writes config_time only for optional updates, and that value feeds the limit.
 */
package com.teltavik.manga.base.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.teltavik.manga.application.MyApplication;
import com.teltavik.manga.base.utils.MyActivityManager;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.StringUtil;
import com.teltavik.manga.base.utils.TimeUtils;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.widgets.DialogUpdateView;

public class CheckVersionGoogleOpeation {
    private static final String TAG = "CheckVersionOpeation";
    /**
     * Created lazily with a double-checked lock, so every caller shares one isForceUpdae and one
     * handler.
     */
    private static CheckVersionGoogleOpeation instance = null;
    public static final int UPDATE_NO = 0;//不需要更新
    public static final int UPDATE_NOMAL =1 ;//普通更新
    public static final int UPDATE_FORCE =2 ;//强制更新

    /**
     * Written by both check methods just before a dialog is shown, and read by showUpdateDlg and
     * showUpdateDlg1 to choose the forced or optional dialog.
     */
    private boolean isForceUpdae = false;

    public static CheckVersionGoogleOpeation getInstance() {
        if (instance == null) {
            synchronized (CheckVersionGoogleOpeation.class) {
                if (instance == null) {
                    instance = new CheckVersionGoogleOpeation();
                }
            }
        }
        return instance;
    }
    /**
     * The handler is bound to the main looper and passed to DialogUpdateView. Message code 101 is
     * the only one acted on, and it leads to openGooglePlay.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                openGooglePlay();
            }
        }
    };

    /**
     * 判断版本
     */
    public void handVersionUpdate(){
        String newsVersion = SpUtils.getString("config_version", "");
        if (TextUtils.isEmpty(newsVersion)) {
            Log.d(TAG, "[CheckVersionOpeation] -- newsVersion is nulll");
            return;
        }
        Log.d(
                TAG,
                "[CheckVersionOpeation] -- localVersion : 8962 发现新版本 : "
                    + newsVersion);
        // A prompt is considered only when StringUtil.compareVersions returns true for the cached
        // version against the literal "2.0.0".
        if (StringUtil.compareVersions(newsVersion, "2.0.0")) {
            // config_update selects the mode: 2 is forced, 1 is optional, and any other value,
            // including the default 0, shows nothing.
            if (SpUtils.getInt("config_update", 0) == UPDATE_FORCE) {
                this.isForceUpdae = true;
                showUpdateDlg();
            } else if (SpUtils.getInt("config_update", 0) == UPDATE_NOMAL) {
                this.isForceUpdae = false;
                showUpdateDlg();
            } else {
                this.isForceUpdae = false;
            }
        } else {
            Log.d(TAG, "[CheckVersionOpeation] -- mCheckVersionReceiver newVersion isnot new ");
        }
    }

    /**
     * 判断版本
     */
    public void handVersionUpdateSetting(){
        // UPDATE_NO is checked first, so the toast appears even when a newer version string is
        // cached.
        if (SpUtils.getInt("config_update", 0) == UPDATE_NO) {
            UIUtil.showShortToast("Newest Version");
            return;
        }
        String newsVersion = SpUtils.getString("config_version", "");
        if (TextUtils.isEmpty(newsVersion)) {
            Log.d(TAG, "[CheckVersionOpeation] -- newsVersion is nulll");
            return;
        }
        Log.d(
                TAG,
                "[CheckVersionOpeation] -- localVersion : 8962 发现新版本 : "
                        + newsVersion);
        if (StringUtil.compareVersions(newsVersion, "2.0.0")) {
            if (SpUtils.getInt("config_update", 0) == UPDATE_FORCE) {
                this.isForceUpdae = true;
                showUpdateDlg1();
            } else if (SpUtils.getInt("config_update", 0) == UPDATE_NOMAL) {
                this.isForceUpdae = false;
                showUpdateDlg1();
            } else {
                // Any config_update value other than 1 or 2 is treated as already current, so the
                // user still gets feedback.
                this.isForceUpdae = false;
                UIUtil.showShortToast("Newest Version");
            }
        } else {
            UIUtil.showShortToast("Newest Version");
            Log.d(TAG, "[CheckVersionOpeation] -- mCheckVersionReceiver newVersion isnot new ");
        }
    }

    /**
     * 显示升级的弹框
     *
     */
    private void showUpdateDlg() {
        // The dialog attaches to whatever activity MyActivityManager reports as current.
        // BaseActionBarActivity pushes itself there in onCreate.
        Activity activity = MyActivityManager.getActivityManager().currentActivity();
        if (activity != null && !activity.isFinishing()) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            if (isForceUpdae) {
                DialogUpdateView.getInstance().showUpDateVersionDlg(activity, handler, true);
            } else {
                // A config_time of 0 means no store visit has been recorded for an optional update
                // yet, so the dialog is shown at once.
                if (SpUtils.getLong(MyApplication.getAppContext(), "config_time", 0) == 0) {
                    DialogUpdateView.getInstance().showUpDateVersionDlg(activity, handler, false);
                } else if (TimeUtils.getDatePoor(System.currentTimeMillis(), SpUtils.getLong(MyApplication.getAppContext(),
                        "config_time", 0)) > 24) {
                    DialogUpdateView.getInstance().showUpDateVersionDlg(activity, handler, false);
                }
            }
        }
    }

    /**
     * 显示升级的弹框
     *
     */
    private void showUpdateDlg1() {
        // Same as showUpdateDlg but without the config_time limit, because the user asked for the
        // check.
        Activity activity = MyActivityManager.getActivityManager().currentActivity();
        if (activity != null && !activity.isFinishing()) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            if (isForceUpdae) {
                DialogUpdateView.getInstance().showUpDateVersionDlg(activity, handler, true);
            } else {
                DialogUpdateView.getInstance().showUpDateVersionDlg(activity, handler, false);
            }
        }
    }


    public void openGooglePlay() {
        String cDown = SpUtils.getString("config_download_url", "");
        try {
            // Which branch runs depends on the installer the package manager reports for the
            // literal package name. If the package is not installed, the call throws and control
            // lands in the catch block.
            String installerpackName = MyApplication.getAppContext().getPackageManager().getInstallerPackageName("cardgame.klondike.solitaire.classic.free");

            // When that installer is the Play Store and a download URL is configured, the URL is
            // opened in the Play Store app itself. An empty URL opens nothing.
            if (installerpackName != null && installerpackName.equals("com.android.vending")) {
                if (!TextUtils.isEmpty(cDown) && MyApplication.getAppContext().getPackageName() != null) {
                    Uri uri = Uri.parse(cDown);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.setPackage("com.android.vending");
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getAppContext().startActivity(goToMarket);
                    // Only optional updates record the visit time, and that time is what
                    // showUpdateDlg's 24 limit measures from.
                    if (SpUtils.getInt("config_update", 0) == UPDATE_NOMAL) {
                        SpUtils.put("config_time", System.currentTimeMillis());
                    }
                }
            } else {
                // Otherwise a Play Store details URL is built from this app's own package name and
                // opened with any app that can view it.
                cDown = "https://play.google.com/store/apps/details?id=" + MyApplication.getAppContext().getPackageName();
                Uri uri = Uri.parse(cDown);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(goToMarket);
                if (SpUtils.getInt("config_update", 0) == UPDATE_NOMAL) {
                    SpUtils.put("config_time", System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            String cDown1 = "https://play.google.com/store/apps/details?id=" + MyApplication.getAppContext().getPackageName();
            Uri uri = Uri.parse(cDown1);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getAppContext().startActivity(goToMarket);
            if (SpUtils.getInt("config_update", 0) == UPDATE_NOMAL) {
                SpUtils.put("config_time", System.currentTimeMillis());
            }
        }
    }
}
