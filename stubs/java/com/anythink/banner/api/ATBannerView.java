// Stand-in for the TopOn (AnyThink) banner view: a plain, empty FrameLayout whose loads report a failure.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Always posts onBannerFailed with code 4001 to the main thread and fetches nothing.
     */
    public void loadAd() {
        handler.post(() -> {
            if (listener != null) {
                listener.onBannerFailed(new AdError("4001", "No ad service available"));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
