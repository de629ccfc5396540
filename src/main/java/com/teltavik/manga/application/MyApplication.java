package com.teltavik.manga.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.base.beans.ConfigBean;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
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
        INSTANCE = this;
        Utils.init(this);
        SpUtils.init();
        SpDownloadUtils.init();
        if (TextUtils.isEmpty(SpUtils.getString("gp_device_id", ""))) {
            SpUtils.put("gp_device_id", UUID.randomUUID().toString());
        }
        TopOnAdManager.get().initSDK(this);
        initConfig();
    }

    /**
     * 获取配置信息
     */
    private void initConfig() {
        NetworkManager.getInstance().getApiInterface().init()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    ConfigBean config = response.getData();
                    if (response.getCode() != 0 || config == null) {
                        return;
                    }
                    SpUtils.put("config_time", System.currentTimeMillis());
                    SpUtils.put("config_version", config.getVersion());
                    SpUtils.put("config_update", config.getUpdate());
                    SpUtils.put("config_download_url", config.getDownloadUrl());
                    SpUtils.put("config_change_log", config.getChangeLog());
                    SpUtils.put("interShow", config.isInterShow());
                    SpUtils.put("interAdGap", config.getInterAdGap());
                    SpUtils.put("adGapSeconds", config.getAdGapSeconds());
                    SpUtils.put("nativeAdGap", config.getNativeAdGap());
                    SpUtils.put("service_email", config.getServiceEmail());
                }, throwable -> LogUtils.e(throwable.getMessage()));
    }
}
