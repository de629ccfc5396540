/*
 * Native ad event listener in which all five callbacks do nothing, including video progress
 * updates. Subclass it and override only the events to handle, instead of implementing the whole
 * interface each time.
 */
package com.teltavik.manga.page.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;

public class ATSimpleNativeEventListener implements ATNativeEventListener {
    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo entity) {

    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo entity) {

    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {

    }
}
