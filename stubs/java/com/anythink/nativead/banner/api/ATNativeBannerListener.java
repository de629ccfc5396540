// Stand-in for the TopOn (AnyThink) native banner listener.
package com.anythink.nativead.banner.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeBannerListener {

    void onAdLoaded();

    void onAdError(String error);

    void onAutoRefresh(ATAdInfo entity);

    void onAutoRefreshFail(String error);

    void onAdClose();

    void onAdClick(ATAdInfo entity);

    void onAdShow(ATAdInfo entity);
}
