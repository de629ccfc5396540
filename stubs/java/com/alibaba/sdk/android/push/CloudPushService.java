// Stand-in for the Aliyun cloud push service: no push arrives; the device id is a per-install id kept in preferences.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {
    private String deviceId;

    public synchronized void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences("aliyun_push", Context.MODE_PRIVATE);
        deviceId = sp.getString("device_id", null);
        if (deviceId == null) {
            deviceId = newId();
            sp.edit().putString("device_id", deviceId).apply();
        }
    }

    public synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = newId();
        }
        return deviceId;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
