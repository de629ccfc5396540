/*
 * Keeps one CoreInterface built from BaseNetWorkManager's Retrofit. The holder class creates it on
 * the first getInstance() call, and JVM class initialization keeps that creation thread-safe.
 */
package com.teltavik.manga.base.network;

import okhttp3.OkHttpClient;

/**
 * 网络请求
 *
 */
public class NetworkManager {

    private CoreInterface hyApi = null;

    private NetworkManager() {
        initService();
    }

    public static NetworkManager getInstance() {
        return NetworManagerHolder.manager;
    }

    private static class NetworManagerHolder {
        public static final NetworkManager manager = new NetworkManager();
    }

    /**
     * Calling this again replaces hyApi with a new implementation built from whatever Retrofit
     * BaseNetWorkManager returns at that moment.
     */
    public void initService() {
        hyApi = BaseNetWorkManager.getInstance().getRetrofit().create(CoreInterface.class);
    }

    public CoreInterface getApiInterface() {
        return hyApi;
    }

    public OkHttpClient getClient() {
        return BaseNetWorkManager.getInstance().getClient();
    }
}
