package com.teltavik.manga.base.network.netstate;

/**
 * 网络状态变化监听者.
 */
public interface NetStateChangeObserver {
    /**
     * 网络断开连接.
     */
    void onNetDisconnected();
    /**
     * 网络连接状态变化.
     * @param networkType 网络类型
     */
    void onNetConnected(NetworkType networkType);
}
