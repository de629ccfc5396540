package com.teltavik.manga.page.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.banner.api.ATNativeBannerListener;

/**
 * Native banner listener whose seven callbacks all have empty bodies, so every load, error,
 * refresh, close, click and show event is ignored. A subclass overrides only the callbacks it
 * needs.
 */
public class ATSimpleNativeBannerListener implements ATNativeBannerListener {
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdError(String error) {

    }

    @Override
    public void onAutoRefresh(ATAdInfo entity) {

    }

    @Override
    public void onAutoRefreshFail(String error) {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdClick(ATAdInfo entity) {

    }

    @Override
    public void onAdShow(ATAdInfo entity) {

    }
}
