// Stand-in for the TopOn (AnyThink) native ad loader: no ad ever loads, each request reports a failure.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATNative {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public NativeAd getNativeAd() {
        return null;
    }

    public void makeAdRequest() {
        if (listener != null) {
            handler.post(() -> listener.onNativeAdLoadFail(new AdError("4001", "No ad service available")));
        }
    }
}
