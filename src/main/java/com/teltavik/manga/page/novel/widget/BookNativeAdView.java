/*
 * Native ad slot built on the ATNative loader. init creates the loader, a renderer and an
 * ATNativeAdView placed in the container. request shows a cached ad if one is ready; otherwise it
 * starts a load and returns. Once an ad is shown, the default icon is hidden and the next ad
 * starts loading, so a later request can swap it in. Pause and resume follow window attachment,
 * and onDestroy releases the current ad.
 */
package com.teltavik.manga.page.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.ZLogUtils;
import com.teltavik.manga.page.topon.ATSimpleNativeEventListener;
import com.teltavik.manga.page.topon.NativeAdRender;
import com.teltavik.manga.page.topon.TopOnIds;

public class BookNativeAdView extends FrameLayout {
    private ImageView ivDefIcon;
    private FrameLayout adContainer;

    private NativeAd mNativeAd;
    private ATNativeAdView mNativeAdView;
    private ATNative atNative;
    private NativeAdRender mAdRender;


    public BookNativeAdView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BookNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_book_native_ad, this);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        ivDefIcon = (ImageView) findViewById(R.id.iv_ad_default);


        // The load callbacks only log. A finished load fills the loader's cache, and nothing
        // appears until request is called again.
        atNative = new ATNative(context, TopOnIds.NATIVE_PLACEMENT_ID, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                ZLogUtils.i("native ad onNativeAdLoaded------------- ");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                ZLogUtils.i("native ad onNativeAdLoadFail------------- " + adError.printStackTrace());
            }
        });
        mNativeAdView = new ATNativeAdView(context);
        mAdRender = new NativeAdRender(R.layout.layout_book_native_ad);
        adContainer.addView(mNativeAdView);
    }

    public void request(){
        NativeAd nativeAd = atNative.getNativeAd();
        // With nothing cached, the current ad stays on screen while a load starts; the caller must
        // call request again later to show the result.
        if (nativeAd == null) {
            atNative.makeAdRequest();
            return;
        }
        // The previous ad is destroyed before it is replaced, so only one NativeAd is bound to
        // mNativeAdView at a time.
        if (mNativeAd != null) {
            mNativeAd.destory();
        }
        mNativeAd = nativeAd;
        mNativeAd.setNativeEventListener(atNativeEventListener);
        // Render into the view first, then prepare registers the renderer's click view on that
        // same view.
        mNativeAd.renderAdView(mNativeAdView, mAdRender);
        mNativeAd.prepare(mNativeAdView, mAdRender.getClickView(), null);
    }

    public void onDestroy(){
        if (mNativeAd != null) {
            mNativeAd.destory();
        }
    }

    public void onPause(){
        if (mNativeAd != null) {
            mNativeAd.onPause();
        }
    }

    public void onResume(){
        if (mNativeAd != null) {
            mNativeAd.onResume();
        }
    }

    private ATNativeEventListener atNativeEventListener = new ATSimpleNativeEventListener(){
        @Override
        public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo entity) {
            ZLogUtils.i("native ad onAdImpressed:\n" + entity.toString());
            // The placeholder icon stays visible until the first impression callback, even after
            // an ad has been rendered.
            ivDefIcon.setVisibility(GONE);
            if (atNative != null) {
                // Each impression preloads the next ad, so the following request can show a fresh
                // one without waiting for a load.
                atNative.makeAdRequest();
            }
        }

        @Override
        public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo entity) {
            ZLogUtils.i("native ad onAdClicked:\n" + entity.toString());
        }
    };


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and detach map to the ad's resume and pause; both do nothing while no ad has been
        // taken from the cache.
        onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onPause();
    }
}
