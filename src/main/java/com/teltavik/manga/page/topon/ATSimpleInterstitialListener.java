/*
 * Interstitial ad listener that logs each of its eight callbacks at info level through ZLogUtils
 * and does nothing else. It keeps no state and ignores the ad info passed in. The load-fail and
 * video-error callbacks add the text returned by the error's printStackTrace() to the log line, so
 * a failure's details reach the log. A subclass can override only the events it must act on and
 * keep the logging for the rest.
 */
package com.teltavik.manga.page.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.teltavik.manga.base.utils.ZLogUtils;

public class ATSimpleInterstitialListener implements ATInterstitialListener {
    @Override
    public void onInterstitialAdLoaded() {
        ZLogUtils.i("---------onInterstitialAdLoaded----------");
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        ZLogUtils.i("---------onInterstitialAdLoadFail:"+adError.printStackTrace());
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {
        ZLogUtils.i("---------onInterstitialAdClicked----------");
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo entity) {
        ZLogUtils.i("---------onInterstitialAdShow----------");
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {
        ZLogUtils.i("---------onInterstitialAdClose----------");
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity) {
        ZLogUtils.i("---------onInterstitialAdVideoStart----------");
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
        ZLogUtils.i("---------onInterstitialAdVideoEnd----------");
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        ZLogUtils.i("---------onInterstitialAdVideoError:"+adError.printStackTrace());
    }
}
