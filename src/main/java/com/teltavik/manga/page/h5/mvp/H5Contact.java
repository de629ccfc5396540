/*
 * MVP contract for the web page screen. The View receives payment, video reward, image and report
 * results. The Presenter takes cookie, video ad, payment-cancel feedback and report requests.
 */
package com.teltavik.manga.page.h5.mvp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;

public class  H5Contact {


    public interface View extends BaseView<Presenter> {
        void onVideoReward();
        void refreshImage(@NonNull String image);
        void onGooglePaySuccess(@NonNull String orderId, @NonNull String receipt);
        void onGooglePayCancel();
        void reportGoogleRateSuccess();
        void reportNotifySettingSuccess();
    }

    /**
     * Package-private, unlike View, so only classes in this package can name it.
     */
    interface Presenter extends BasePresenter {
        void flushCookie(Context context, @NonNull String url, boolean isGp);
        void startVideoAd(int id);
        void finishVideoAd(int id);
        void feedbackPayCancel(int type, String desc);
        void reportGoogleRate();
        void reportNotifySetting();
    }
}
