/*
 * Rewarded video listener that logs all eight callbacks through ZLogUtils.i and takes no other
 * action. The load-fail and play-fail callbacks append the error's printStackTrace() text; the ad
 * info passed to the other callbacks is not used. Subclasses override the callbacks that must act
 * and keep the plain logging for the rest.
 */
package com.teltavik.manga.page.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.teltavik.manga.base.utils.ZLogUtils;

public class ATSimpleRewardVideoListener implements ATRewardVideoListener {
    @Override
    public void onRewardedVideoAdLoaded() {
        ZLogUtils.i("---------onRewardedVideoAdLoaded---------");
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        ZLogUtils.i("---------onRewardedVideoAdFailed:"+adError.printStackTrace());
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
        ZLogUtils.i("---------onRewardedVideoAdPlayStart---------");
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
        ZLogUtils.i("---------onRewardedVideoAdPlayEnd---------");
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
        ZLogUtils.i("---------onRewardedVideoAdPlayFailed:"+adError.printStackTrace());
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo entity) {
        ZLogUtils.i("---------onRewardedVideoAdClosed---------");
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
        ZLogUtils.i("---------onRewardedVideoAdPlayClicked---------");
    }

    /**
     * Only logs, so nothing is granted here; any reward must come from an override of this method.
     */
    @Override
    public void onReward(ATAdInfo entity) {
        ZLogUtils.i("---------onReward---------");
    }
}
