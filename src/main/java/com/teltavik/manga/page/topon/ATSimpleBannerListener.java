/*
 * Banner ad listener that only logs. Each of the seven callbacks writes a fixed marker line
 * through ZLogUtils.i, and the two failure callbacks append the text returned by the error's
 * printStackTrace(). It keeps no state and ignores the ad info passed in. A subclass can override
 * just the callbacks that need real handling.
 */
package com.teltavik.manga.page.topon;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.teltavik.manga.base.utils.ZLogUtils;

public class ATSimpleBannerListener implements ATBannerListener {
    @Override
    public void onBannerLoaded() {
        ZLogUtils.i("---------onBannerLoaded----------");
    }

    @Override
    public void onBannerFailed(AdError adError) {
        ZLogUtils.i("---------onBannerFailed:"+adError.printStackTrace());
    }

    @Override
    public void onBannerClicked(ATAdInfo entity) {
        ZLogUtils.i("---------onBannerClicked----------");
    }

    @Override
    public void onBannerShow(ATAdInfo entity) {
        ZLogUtils.i("---------onBannerShow----------");
    }

    @Override
    public void onBannerClose(ATAdInfo entity) {
        ZLogUtils.i("---------onBannerClose----------");
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo entity) {
        ZLogUtils.i("---------onBannerAutoRefreshed----------");
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        ZLogUtils.i("---------onBannerAutoRefreshFail:"+adError.printStackTrace());
    }
}
