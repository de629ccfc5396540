/*
 * Presenter for the web page screen that carries out requests from the page and reports back
 * through H5Contact.View. On creation it registers a Google billing callback that forwards
 * purchase success or cancel to the view. flushCookie writes user, device and locale values as
 * cookies for HttpCons.WEB_HOST. getOrder and payOrder parse JSON from the page and start a
 * purchase. The remaining methods each send one API request on the shared schedulers, pass most
 * results to the view or a toast, and add the subscription to mCompositeDisposable.
 */
package com.teltavik.manga.page.h5.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.manga.R;
import com.teltavik.manga.base.account.IAccountState;
import com.teltavik.manga.base.billing.GooglePayManager;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.StringUtil;
import com.teltavik.manga.base.utils.SystemUtils;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.page.h5.bean.H5OrderInfoBean;
import com.teltavik.manga.page.h5.bean.ProductInfoBean;
import com.teltavik.manga.page.h5.utils.WebUrlCheckUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class H5Presenter  extends BasePresenterImp<H5Contact.View> implements H5Contact.Presenter, IAccountState {

    /**
     * Each template yields one name=value cookie pair; USER_ID_FORMAT uses %d, so it needs an int
     * while the others take strings.
     */
    private static final String APP_INFO_FORMAT = "X-App-Info=%s";
    private static final String USER_ID_FORMAT = "userId=%d";
    private static final String TOKEN_FORMAT = "token=%s";
    private static final String DEVICE = "device=%s";
    private static final String VERSION = "version=%s";
    private static final String DEVICEINFO = "device-info=%s";
    private static final String PHONE = "phone=%s";
    private static final String LAND = "mainLand=%s";
    private static final String CARRIER = "carrier-filter=%s";
    private static final String LANGUAGE = "language-filter=%s";
    private static final String TIMEZONE = "tz-filter=%s";
    private static final String COUNTRY = "country-filter=%s";

    public H5Presenter(H5Contact.View view) {
        super(view);
    }


    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Each callback checks mView for null first, so a billing result arriving with no view is
        // dropped instead of throwing.
        GooglePayManager.get().initGoogleBilling(owner, new GooglePayManager.GooglePayCallback() {
            @Override
            public void onGooglePaySuccess(@NonNull String orderId, @NonNull String receipt) {
                if (null != mView) {
                    mView.onGooglePaySuccess(orderId, receipt);
                }
            }

            @Override
            public void onGooglePayCancel() {
                if (null != mView) {
                    mView.onGooglePayCancel();
                }
            }
        });
    }


    @Override
    public void flushCookie(Context context, @NonNull String url, boolean isGp) {
        //不是海内域名直接拦截,避免泄露敏感信息
        if (!WebUrlCheckUtil.checkWebUrl(url)){
            return;
        }
        // Missing preferences fall back to defaults, so with no stored user the pairs become
        // userId=-1 and token= with an empty value.
        int userId = SpUtils.getInt(context, "user_id", -1);
        String token = SpUtils.getString(context, "user_token", "");
        String userCookie = String.format(USER_ID_FORMAT, userId);
        String tokenCookie = String.format(TOKEN_FORMAT, token);
        String deviceCookie = String.format(DEVICE, SpUtils.getString(context, "gp_device_id", ""));
        // With isGp true this gives X-App-Info=2.0.0/google/android; the version cookie repeats
        // the same 2.0.0.
        String appFormat = "2.0.0" + "/" + (isGp ? "google" : "iNovel") + "/android";
        String appInfoCookie = String.format(APP_INFO_FORMAT, appFormat);
        String versionCookie = String.format(VERSION, "2.0.0");
        String phoneCookie = String.format(DEVICEINFO, SystemUtils.getPhoneModel());
        String phoneNum = String.format(PHONE, SpUtils.getString(context, "phone_number", ""));
        String carrier = String.format(CARRIER, SystemUtils.getSimCountryIso());
        String language = String.format(LANGUAGE, Locale.getDefault().getLanguage());
        String country = String.format(COUNTRY, Locale.getDefault().getCountry());
        String timezone = String.format(TIMEZONE, TimeZone.getDefault().getID());
        List<String> cookies = new ArrayList<>();
        cookies.add(userCookie);
        cookies.add(tokenCookie);
        cookies.add(appInfoCookie);
        cookies.add(deviceCookie);
        cookies.add(versionCookie);
        cookies.add(phoneCookie);
        cookies.add(phoneNum);
        cookies.add(carrier);
        cookies.add(language);
        cookies.add(country);
        cookies.add(timezone);
        // The early return below fires only if this joined string equals exactly what getCookie
        // returns for the host, pair order included; any difference leads to a full rewrite.
        String cookieStr = StringUtil.stringFromList(cookies, "; ");

        // Before API 21 a CookieSyncManager instance has to exist before CookieManager is used.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieStrTemp = cookieManager.getCookie(HttpCons.WEB_HOST);
        // An unchanged cookie set skips clearing and rewriting the whole store.
        if (TextUtils.equals(cookieStrTemp, cookieStr)){
            return;
        }

        cookieManager.setAcceptCookie(true);
        // This clears every cookie in the WebView store, not only those for WEB_HOST;
        // removeAllCookies(null) runs asynchronously with no completion callback.
        if (Build.VERSION.SDK_INT < 21) {
            cookieManager.removeAllCookie();
        } else {
            cookieManager.removeAllCookies(null);
        }

        cookieManager.setCookie(HttpCons.WEB_HOST, userCookie);
        // setCookie takes one pair per call, so pairs are written one by one rather than as the
        // joined string.
        for (String s : cookies){
            cookieManager.setCookie(HttpCons.WEB_HOST, s);
        }

        // Persists the cookies: sync before API 21, flush from API 21 on.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }


    /**
     * Expects order JSON whose value object holds type, product id and price; empty input or a
     * missing value object starts no purchase, and malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public void getOrder(Activity activity, String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        Gson gson = new Gson();
        H5OrderInfoBean h5OrderInfoBean = gson.fromJson(info, H5OrderInfoBean.class);
        H5OrderInfoBean.ValueBean value = h5OrderInfoBean.getValue();
        if (null != value) {
            String payType = value.getType();
            String orderId = value.getProductId();
            String price = value.getPrice();
            GooglePayManager.get().payOrder(activity, payType, orderId, price);
        }
    }

    /**
     * Like getOrder, but the JSON is a flat product object and its charge type is passed too.
     */
    public void payOrder(Activity activity, String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        Gson gson = new Gson();
        ProductInfoBean productInfoBean = gson.fromJson(info, ProductInfoBean.class);
        if (null != productInfoBean) {
            GooglePayManager.get().payOrder(activity, productInfoBean.getChargeType(),
                    productInfoBean.getType(), productInfoBean.getProductId(), productInfoBean.getPrice());
        }
    }

    @Override
    public void startVideoAd(int id) {
        // Reports the start of ad id with both leading arguments fixed at 0; nothing reaches the
        // view and errors are only printed.
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .videoStart(0, 0, id)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(moshiHttpResponse -> {
                    if (0 != moshiHttpResponse.getCode()) {

                    }
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void finishVideoAd(int id) {
        // Success tells the view to grant the reward; any error hides the empty/error view and
        // shows the bonus failure message.
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .videoFinish(0, 0,id)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(videoRewardBean -> {
                    mView.onVideoReward();
                }, throwable -> {
                    mView.hideEmptyErrorView();
                    mView.showMessage(R.string.bonus_collection_failure);
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Sends the file as multipart field image under its own file name; success hands the returned
     * full path to the view, failure only shows a toast.
     */
    public void modifyImage(File file) {
        final RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        final MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), fileBody);
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .uploadImage(part)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(filePathBean -> {
                    mView.refreshImage(filePathBean.getFullPath());
                }, throwable -> {
                    UIUtil.showShortToast(R.string.txt_upload_pic_error);
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void feedbackPayCancel(int type, String desc) {
        // Sends a body such as {"type":2,"desc":"text"}; without handleResult, any response that
        // arrives is shown as submitted, and errors show their raw message.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("desc", desc);
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .feedbackPayCancel(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(moshiHttpResponse -> {
                    mView.showMessage(R.string.feedback_has_been_submitted);
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void reportGoogleRate() {
        // Only success reaches the view; errors are just printed.
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .fiveStarDone()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(resp -> {
                    mView.reportGoogleRateSuccess();
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void reportNotifySetting() {
        // Same pattern as the rating report: success notifies the view, errors are printed.
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .turnOnNotifyDone()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(resp -> {
                    mView.reportNotifySettingSuccess();
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }


}
