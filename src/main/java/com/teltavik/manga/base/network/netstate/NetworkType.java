/*
 * Four connection states: wifi, mobile, none and unknown.
 */
package com.teltavik.manga.base.network.netstate;

public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_NO,
    NETWORK_UNKNOWN
}
