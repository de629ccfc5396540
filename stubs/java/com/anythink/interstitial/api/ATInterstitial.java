// Stand-in for the TopOn (AnyThink) interstitial ad: never ready, each load reports a failure.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Always posts onInterstitialAdLoadFail to the main thread. isAdReady stays false and show
     * does nothing.
     */
    public void load() {
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(new AdError("4001", "No ad service available"));
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}
