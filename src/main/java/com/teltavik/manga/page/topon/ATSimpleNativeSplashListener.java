/*
 * Native splash listener with seven empty callbacks, so load, tick, no-ad, time-over, show, click
 * and skip events are all ignored unless a subclass overrides them.
 */
package com.teltavik.manga.page.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.splash.api.ATNativeSplashListener;

public class ATSimpleNativeSplashListener implements ATNativeSplashListener {
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdTick(long tick) {

    }

    @Override
    public void onNoAdError(String msg) {

    }

    @Override
    public void onAdTimeOver() {

    }

    @Override
    public void onAdShow(ATAdInfo entity) {

    }

    @Override
    public void onAdClick(ATAdInfo entity) {

    }

    @Override
    public void onAdSkip() {

    }
}
