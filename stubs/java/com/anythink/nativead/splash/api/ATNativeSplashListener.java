// Stand-in for the TopOn (AnyThink) native splash listener.
package com.anythink.nativead.splash.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeSplashListener {

    void onAdLoaded();

    void onAdTick(long tick);

    void onNoAdError(String msg);

    void onAdTimeOver();

    void onAdShow(ATAdInfo entity);

    void onAdClick(ATAdInfo entity);

    void onAdSkip();
}
