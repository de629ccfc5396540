/*
 * Banner ad slot at the bottom of the reading screen. init inflates a placeholder image and styles
 * it for the current night mode. It then creates a banner view and attaches a listener that
 * reports requests, displays and clicks to the tracker. Finally it adds the banner over the
 * placeholder and starts loading. The placeholder is hidden once a banner loads, and the banner is
 * destroyed when this view leaves the window.
 */
package com.teltavik.manga.page.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.teltavik.manga.R;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.page.novel.config.BookConfig;
import com.teltavik.manga.page.topon.ATSimpleBannerListener;
import com.teltavik.manga.page.topon.TopOnIds;

public class BottomBannerAdView extends FrameLayout {
  private ATBannerView mBannerView;
  private ImageView ivAdDefault;

  public BottomBannerAdView(@NonNull Context context) {
    super(context);
    init(context);
  }

  public BottomBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public BottomBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context){
    LayoutInflater.from(context).inflate(R.layout.layout_bottom_banner_ad,this);
    ivAdDefault = findViewById(R.id.iv_ad_default);
    // The placeholder must be found before upNightMode runs, because that method sets its
    // background.
    upNightMode(BookConfig.get().isNightMode());
    mBannerView = new ATBannerView(context);
    mBannerView.setPlacementId(TopOnIds.BANNER_PLACEMENT_ID);
    // When loading fails the placeholder stays visible, since onBannerFailed does nothing.
    mBannerView.setBannerAdListener(new ATSimpleBannerListener(){
      @Override
      public void onBannerAutoRefreshed(ATAdInfo entity) {
        // Each auto refresh counts as a new request under the same event as the first load.
        TrackerManager.track("ads_banner_reading","request");
      }

      @Override
      public void onBannerLoaded() {
        TrackerManager.track("ads_banner_reading","request");
        ivAdDefault.setVisibility(GONE);
      }

      @Override
      public void onBannerShow(ATAdInfo atAdInfo) {
        TrackerManager.track("ads_banner_reading","display");
      }

      @Override
      public void onBannerClicked(ATAdInfo atAdInfo) {
        TrackerManager.track("ads_banner_reading","click");
      }

      @Override
      public void onBannerFailed(AdError adError) {
      }
    });
    // Added after the inflated layout, so in this FrameLayout the banner draws above the
    // placeholder.
    addView(mBannerView);
    mBannerView.loadAd();
  }

  public void upNightMode(boolean isNight){
    if (isNight) {
      ivAdDefault.setBackgroundResource(R.drawable.bg_book_native_ad_night);
    } else {
      ivAdDefault.setBackgroundResource(R.drawable.bg_book_native_ad);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Releases the banner's resources when this view leaves the window.
    if (null != mBannerView) {
      mBannerView.destroy();
    }
  }
}
