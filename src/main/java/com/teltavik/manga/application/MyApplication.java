/*
 * Sets up process-wide state at startup: it publishes itself as the static app context,
 * initialises the utility library, SpUtils and SpDownloadUtils, stores a random device id once,
 * starts the ad SDK through its manager and installs a default list-refresh footer.
 */
package com.teltavik.manga.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavik.manga.base.utils.SpDownloadUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.page.topon.TopOnAdManager;

import java.util.UUID;

public class MyApplication extends Application {

    public static MyApplication INSTANCE;

    /**
     * Google advertising id, sent as header gps-adid
     */
    public static String GPS_ID = "";

    public static Context getAppContext() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls so code they run can already use getAppContext(); it is
        // null until onCreate runs.
        INSTANCE = this;
        Utils.init(this);
        SpUtils.init();
        SpDownloadUtils.init();
        // A UUID is only written when none is stored, so the same id is kept across later
        // launches.
        if (TextUtils.isEmpty(SpUtils.getString("gp_device_id", ""))) {
            SpUtils.put("gp_device_id", UUID.randomUUID().toString());
        }
        TopOnAdManager.get().initSDK(this);
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
}
