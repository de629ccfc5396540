/*
 * Holds one process-wide set of native, interstitial and rewarded-video ad objects from the ad
 * SDK. initSDK runs before any loading; preloadAds then creates each ad object once and starts a
 * request. The show methods play an ad that is ready, or else start a load and return false so the
 * caller can try again later. Interstitial and reward callbacks go to one listener per ad type,
 * set by the latest show call and cleared when that caller's lifecycle is destroyed. Closing an ad
 * starts a new load, and a native ad being impressed triggers a new native request.
 */
package com.teltavik.manga.page.topon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.teltavik.manga.base.tracker.AdjustTracker;
import com.teltavik.manga.base.utils.ZLogUtils;

public class TopOnAdManager {

    /**
     * Holder-class idiom: the instance is created the first time get touches SingleHolder, and
     * class initialisation makes that thread-safe without locks.
     */
    private static class SingleHolder {
        private final static TopOnAdManager INSTANCE = new TopOnAdManager();
    }

    public static TopOnAdManager get() {
        return SingleHolder.INSTANCE;
    }

    private TopOnAdManager() {

    }

    /**
     * Each ad object is created on its first load and then reused for the life of the process.
     */
    private ATInterstitial atInterstitial;
    private ATRewardVideoAd atRewardVideoAd;
    private ATNative atNative;
    /**
     * The native ad currently bound to a view, kept so it can be destroyed when the next one
     * replaces it.
     */
    private NativeAd mNativeAd;

    /**
     * One forwarding target per ad type; a later show call replaces the listener of an earlier
     * caller.
     */
    private ATRewardVideoListener mRewardVideoListener;
    private ATInterstitialListener mInterstitialListener;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean isPlayRewardAd;

    public void initSDK(Context context) {
        // Application.getProcessName and WebView.setDataDirectorySuffix exist from API 28. The
        // main process is the one whose name equals the package name, and the suffix must be set
        // before any WebView is created in that process.
        if (Build.VERSION.SDK_INT >= 28) {
            // Secondary processes need their own WebView data directory
            String processName = Application.getProcessName();
            String packageName = context.getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        ATSDK.setNetworkLogDebug(false);
        ATSDK.integrationChecking(context);
        // Reading TopOnIds here triggers its static initialisation, so the application context
        // must already be available when initSDK runs.
        ATSDK.init(context, TopOnIds.APP_ID, TopOnIds.APP_KEY);
    }

    public void preloadAds(Context context) {
        loadNativeAd(context);
        loadRewardAd(context);
        loadInterstitialAd(context);
    }

    /**
     * The loader is built once, and a request is made only when no ad is cached, so repeated calls
     * do not stack requests.
     */
    private void loadNativeAd(Context context) {
        if (atNative == null) {
            atNative = new ATNative(context, TopOnIds.NATIVE_PLACEMENT_ID, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    ZLogUtils.i("---------onNativeAdLoaded---------");
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    ZLogUtils.i("---------onNativeAdLoadFail:" + adError.printStackTrace());
                }
            });
        }
        if (atNative.getNativeAd() == null) {
            atNative.makeAdRequest();
        }
    }

    /**
     * With no loader yet, this call only starts loading; with a loader but no cached ad, it only
     * requests one. In both cases nothing is rendered and the caller gets no signal, so a later
     * call is needed to show an ad.
     */
    public void renderNativeAd(ATNativeAdView atNativeAdView, NativeAdRender nativeAdRender, ATNativeEventListener adListener) {
        if (atNative == null) {
            loadNativeAd(atNativeAdView.getContext());
        } else {
            NativeAd nativeAd = atNative.getNativeAd();
            if (nativeAd == null) {
                atNative.makeAdRequest();
            } else {
                // The previous ad is destroyed before being replaced, so only one native ad stays
                // bound at a time.
                if (mNativeAd != null) {
                    mNativeAd.destory();
                }
                mNativeAd = nativeAd;
                mNativeAd.setNativeEventListener(new ATSimpleNativeEventListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                        // Requesting on impression refills the cache, so the next renderNativeAd
                        // call finds a fresh ad.
                        if (atNative != null) {
                            atNative.makeAdRequest();
                        }
                        if (adListener != null) {
                            adListener.onAdImpressed(view, entity);
                        }
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                        if (adListener != null) {
                            adListener.onAdClicked(view, entity);
                        }
                    }
                });
                // Order matters: renderAdView fills the renderer's click list, and prepare then
                // reads that list.
                mNativeAd.renderAdView(atNativeAdView, nativeAdRender);
                mNativeAd.prepare(atNativeAdView, nativeAdRender.getClickView(), null);
            }
        }
    }

    /**
     * The listener is installed once, when the object is created; each callback forwards to
     * whatever mInterstitialListener holds at that moment, which may be null.
     */
    private void loadInterstitialAd(Context context) {
        if (atInterstitial == null) {
            atInterstitial = new ATInterstitial(context, TopOnIds.INTERSTITIAL_PLACEMENT_ID);
            atInterstitial.setAdListener(new ATSimpleInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    super.onInterstitialAdLoaded();
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onInterstitialAdLoaded();
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    super.onInterstitialAdLoadFail(adError);
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onInterstitialAdLoadFail(adError);
                    }
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    super.onInterstitialAdShow(entity);
                    AdjustTracker.trackDisplayInter();
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onInterstitialAdShow(entity);
                    }
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    super.onInterstitialAdClicked(entity);
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onInterstitialAdClicked(entity);
                    }
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    super.onInterstitialAdClose(entity);
                    // Reloading right after close means the next show call normally finds an ad
                    // ready.
                    atInterstitial.load();
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onInterstitialAdClose(entity);
                    }
                }
            });
        }
        // Runs on every call, including the first, so preloadAds always starts an interstitial
        // request.
        atInterstitial.load();
    }

    /**
     * The listener is registered before readiness is checked, so a caller that gets false still
     * receives the later load callbacks. Returns true only when show was started. An activity that
     * is not a LifecycleOwner leaves the current listener in place.
     */
    public boolean showInterstitialAd(Activity activity, ATInterstitialListener listener) {
        if (activity instanceof LifecycleOwner) {
            registerInterstitialAdListener((LifecycleOwner) activity, listener);
        }
        if (atInterstitial == null) {
            loadInterstitialAd(activity);
        } else {
            if (atInterstitial.isAdReady()) {
                atInterstitial.show(activity);
                return true;
            } else {
                atInterstitial.load();
            }
        }
        return false;
    }

    /**
     * Same pattern as the interstitial: the object and its forwarding listener are created once,
     * then load runs on every call.
     */
    public void loadRewardAd(Context context) {
        if (atRewardVideoAd == null) {
            atRewardVideoAd = new ATRewardVideoAd(context, TopOnIds.REWARD_PLACEMENT_ID);
            atRewardVideoAd.setAdListener(new ATSimpleRewardVideoListener() {
                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    super.onRewardedVideoAdFailed(adError);
                    if (mRewardVideoListener != null) {
                        mRewardVideoListener.onRewardedVideoAdFailed(adError);
                    }
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    super.onRewardedVideoAdLoaded();
                    if (mRewardVideoListener != null) {
                        mRewardVideoListener.onRewardedVideoAdLoaded();
                    }
                }


                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    super.onRewardedVideoAdPlayClicked(entity);
                    if (mRewardVideoListener != null) {
                        mRewardVideoListener.onRewardedVideoAdPlayClicked(entity);
                    }
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    super.onRewardedVideoAdClosed(entity);
                    // Reloading right after close means the next showRewardAd call normally finds
                    // a video ready.
                    atRewardVideoAd.load();
                    if (mRewardVideoListener != null) {
                        mRewardVideoListener.onRewardedVideoAdClosed(entity);
                    }
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    super.onReward(entity);
                    if (mRewardVideoListener != null) {
                        mRewardVideoListener.onReward(entity);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    super.onRewardedVideoAdPlayStart(entity);
                    // A display is tracked when playback starts, not when the ad loads or the
                    // reward is granted.
                    AdjustTracker.trackDisplayVideo();
                    if (mRewardVideoListener != null) {
                        mRewardVideoListener.onRewardedVideoAdPlayStart(entity);
                    }
                }
            });
        }
        atRewardVideoAd.load();
    }

    /**
     * Same flow as showInterstitialAd: true only when a ready video was shown, otherwise a load is
     * started and false is returned.
     */
    public boolean showRewardAd(Activity activity, ATRewardVideoListener listener) {
        if (activity instanceof LifecycleOwner) {
            registerRewardAdListener((LifecycleOwner) activity, listener);
        }
        if (atRewardVideoAd == null) {
            loadRewardAd(activity);
        } else {
            if (atRewardVideoAd.isAdReady()) {
                atRewardVideoAd.show(activity);
                return true;
            } else {
                atRewardVideoAd.load();
            }
        }
        return false;
    }

    private void registerRewardAdListener(LifecycleOwner lifecycleOwner, ATRewardVideoListener listener) {
        mRewardVideoListener = listener;
        // On destroy the listener is cleared only if it is still the one this caller set, so a
        // newer caller's listener survives when an older activity is destroyed.
        lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            protected void onDestroy() {
                if (mRewardVideoListener == listener) {
                    mRewardVideoListener = null;
                }
            }
        });
    }

    private void registerInterstitialAdListener(LifecycleOwner lifecycleOwner, ATInterstitialListener listener) {
        mInterstitialListener = listener;
        // Same guard as for rewarded video: only this caller's own listener is cleared.
        lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            protected void onDestroy() {
                if (mInterstitialListener == listener) {
                    mInterstitialListener = null;
                }
            }
        });
    }

    public boolean isPlayRewardAd() {
        return isPlayRewardAd;
    }

    public void setPlayRewardAd(boolean playRewardAd) {
        isPlayRewardAd = playRewardAd;
    }
}
