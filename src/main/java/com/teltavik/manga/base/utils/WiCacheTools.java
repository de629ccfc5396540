/*
 * Builds the app's storage directories under external storage when it is mounted, otherwise under
 * the system data directory, creating each directory as its path is requested. CACHE_ROOT_PATH is
 * computed when the class loads. The broadcast receiver recomputes it on media mount, unmount,
 * removal, sharing or bad removal, once registSDCardStatusChangeReceiver has registered it. The
 * class also reports and deletes the cache directory and clears WebView cookies, databases and web
 * storage.
 */
package com.teltavik.manga.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import com.teltavik.manga.application.MyApplication;

public class WiCacheTools {

    public static String CACHE_LOGIN_USER_PATH;
    /**
     * Folder name placed under the storage root by every path method here.
     */
    private static final String appDataPath = "iStory";
    /**
     * Filled when the class loads; getExportDbPath reads this cached value rather than recomputing
     * it.
     */
    public static String CACHE_ROOT_PATH = getCacheRootPath();

    /**
     * Registers with the application context, so the receiver stays active until
     * unregistSDCardStatusChangeReceiver is called.
     */
    public  static void registSDCardStatusChangeReceiver() {
        Log.d("TAG", "WiCacheTools -- registSDCardStatusChangeReceiver *** ");
        // Register for Intent broadcasts about SDCard status change
        IntentFilter mSDCardChangeRefreshMusicListFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        mSDCardChangeRefreshMusicListFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        mSDCardChangeRefreshMusicListFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mSDCardChangeRefreshMusicListFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mSDCardChangeRefreshMusicListFilter.addAction(Intent.ACTION_MEDIA_SHARED);
        mSDCardChangeRefreshMusicListFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        // Media broadcasts carry a file: URI, so without this data scheme the filter would not
        // match them.
        mSDCardChangeRefreshMusicListFilter.addDataScheme("file");

        MyApplication.getAppContext().registerReceiver(mSDCardChangedReceiver,
                mSDCardChangeRefreshMusicListFilter);
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, so call
     * this only after registSDCardStatusChangeReceiver.
     */
    public static void unregistSDCardStatusChangeReceiver() {
        Log.d("TAG", "WiCacheTools -- registSDCardStatusChangeReceiver *** ");
        // Unregister the Intent broadcasts about SDCard status change
        if (mSDCardChangedReceiver != null) {
            MyApplication.getAppContext().unregisterReceiver(mSDCardChangedReceiver);
        }
    }

    /**
     * Whatever the action, the receiver ends by recomputing CACHE_ROOT_PATH so later callers see
     * the storage that is now available.
     */
    private static BroadcastReceiver mSDCardChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = null;
            if (intent != null) {
                action = intent.getAction();
                if (Intent.ACTION_MEDIA_REMOVED.equals(action)
                        || Intent.ACTION_MEDIA_UNMOUNTED.equals(action)
                        || Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)) { //Sdcard removed.

                } else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) { //Sdcard mounted.

                } else {

                }
            }
            CACHE_ROOT_PATH = getCacheRootPath();
            Log.d("TAG", "WiCacheTools -- mSDCardChangedReceiver"
                    + "action : " + (intent != null ? ("sdcard status changed *** " + intent.getAction()) : "sdcard status changed *** ")
                    + ", get root path after sdcard status changed : " + CACHE_ROOT_PATH);
        }
    };

    /**
     * Each call checks storage state again and calls FileUtil.createDir; the returned path ends in
     * "/iStory/cache/" with a trailing slash.
     */
    public static String getCacheRootPath() {
        String path = !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment
                .getDataDirectory().getPath() : Environment
                .getExternalStorageDirectory().getPath();
        path = path + "/" + appDataPath + "/cache/";

        FileUtil.createDir(path);
        Log.d("TAG", "WiCacheTools -- getCacheRootPath -- path : " + path);

        return path;
    }

    /**
     * Root app folder ending in "/iStory/", chosen and created the same way as the cache path.
     */
    public static String getAppVersionPath(){
        String path = !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment
                .getDataDirectory().getPath() : Environment
                .getExternalStorageDirectory().getPath();

        path = path + "/" + appDataPath + "/";
        FileUtil.createDir(path);
        return path;
    }

    /**
     * 获取缓存文件夹大小
     * @return 缓存文件夹大小(MB)
     */
    public static String getCacheSize(){
        // Recomputes the cache path, then appends "M" to the size FileUtil reports.
        String size = String.valueOf(FileUtil.getFileOrFilesSize(WiCacheTools.getCacheRootPath(), 3));
        return size+"M";
    }
    /**
     * 删除缓存文件
     */
    public static void deleteCacheSize(){
        // Deletes through FileUtil.deleteDirFile on a freshly computed cache path.
        FileUtil.deleteDirFile(WiCacheTools.getCacheRootPath());
    }


    /**
     * Unlike the cache path, this one has no trailing slash, so callers must add "/" before a file
     * name. A failed createDir is only logged, and the path is still returned.
     */
    public static String getLogsRootPath() {
        String path = !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment
                .getDataDirectory().getPath() : Environment
                .getExternalStorageDirectory().getPath();
        path = path + "/" + appDataPath + "/logs";

        if (!FileUtil.createDir(path)) {
            Log.d("TAG", "WiCacheTools -- createDir fail -- path : " + path);
        }
        Log.d("TAG", "WiCacheTools -- getLogsRootPath -- path : " + path);

        return path;
    }


    public static String getExportDbPath(String dbName){
        // CACHE_ROOT_PATH already ends with "/", so the result is the cache root, then "db/", then
        // dbName.
        String path = CACHE_ROOT_PATH + "db/";
        FileUtil.createDir(path);
        return path+dbName;
    }
    public static void clearWebCache() {
        Context context = MyApplication.getAppContext();
        // createInstance must run before CookieSyncManager.getInstance is used on the
        // older-version branch below.
        CookieSyncManager.createInstance(context);
        CookieManager mCookieManager = CookieManager.getInstance();

        // 清除Cookie
        if (Build.VERSION.SDK_INT >= 21) {
            mCookieManager.removeSessionCookies(null);
            mCookieManager.removeAllCookie();
            mCookieManager.flush();
        } else {
            mCookieManager.removeSessionCookie();
            mCookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }

        // A failure while deleting the WebView databases or storage is logged under "TAG" and does
        // not propagate to the caller.
        try {
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
            String str = "clean_cache >>> " + e.toString();
            Log.e("TAG", str);
        }
    }
}
