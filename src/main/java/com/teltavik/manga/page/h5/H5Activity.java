/*
 * Hosts a web page in a WebView and acts as its native side. initWork builds the page URL from
 * intent extras, then decodes it. Query flags in that URL set the title bar, the share button, the
 * login gate and isFromVip before the first load. The page asks for native work through
 * MethodEvent objects on the event bus, and onEventMethod dispatches them by method name. Each
 * event stores its JavaScript callback name and parameter in jsMethodName and jsMethodParam.
 * Presenter callbacks later run javascript: URLs that use these two fields, so a result goes to
 * the callback of the most recent event. The openGooglePlay and openSetting flags are set before
 * the user leaves the app and are checked in onResume.
 */
package com.teltavik.manga.page.h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.anythink.core.api.ATAdInfo;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.teltavik.manga.R;
import com.teltavik.manga.base.account.IAccountState;
import com.teltavik.manga.base.h5protocol.H5ProtocolCompat;
import com.teltavik.manga.base.h5protocol.event.MethodEvent;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.tracker.TrackEvent;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.NetWorkUtil;
import com.teltavik.manga.base.utils.NotifyUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.readUtils.RxUtils;
import com.teltavik.manga.base.utils.readUtils.UIUtil;
import com.teltavik.manga.base.widgets.CommonTitleView;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.author.view.view.TipDialog;
import com.teltavik.manga.page.h5.event.GooglePayEvent;
import com.teltavik.manga.page.h5.mvp.H5Contact;
import com.teltavik.manga.page.h5.mvp.H5Presenter;
import com.teltavik.manga.page.h5.utils.GlideEngine;
import com.teltavik.manga.page.mine.ProfileActivity;
import com.teltavik.manga.page.mine.bean.SpecialProductBean;
import com.teltavik.manga.page.mine.dialog.PayFeedbackDialog;
import com.teltavik.manga.page.topon.ATSimpleRewardVideoListener;
import com.teltavik.manga.page.topon.TopOnAdManager;
import com.teltavik.manga.page.welcome.WelcomeActivity;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The H5Contact.View methods below are callbacks from H5Presenter. isLogin, from the account
 * state, drives the login gate in initWork.
 */
public class H5Activity extends BaseMvpActivity<H5Presenter> implements H5Contact.View, IAccountState {
    @BindView(R.id.wvView)
    WebView mWvView;

    @BindView(R.id.ctv_title)
    CommonTitleView mCtvTitle;

    @BindView(R.id.progressBar)
    ProgressBar loadingBar;

    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    @BindView(R.id.view_cover)
    View view_cover;

    /**
     * Starts false. It is set only when the URL is non-empty, and onResume uses it to hide or show
     * the status view.
     */
    private boolean isShowTitleBar;
    /**
     * jsMethodName holds the JS callback from the last MethodEvent, not the native method name.
     * jsMethodParam holds that event's raw parameter string, used as an order argument or a video
     * task id.
     */
    private String jsMethodName, jsMethodParam;
    /**
     * Replaced only on a successful, non-null specialProduct response, so a failed refresh keeps
     * the previous value.
     */
    private SpecialProductBean mSpecialProductData;

    /**
     * The camera and the album picks share this request code, so onActivityResult handles both the
     * same way.
     */
    private static final int TAKE_PHOTO_CODE = 101;
    /**
     * Created on the first showRewardAd call and reused for every later ad.
     */
    private ATSimpleRewardVideoListener mRewardAdListener;

    /**
     * Starts as the "url" extra and gets query parameters appended in initWork.
     */
    String mH5Url;

    /**
     * Matters only for withdrawal URLs, where it chooses the appended type parameter.
     */
    int mType;

    String toFrom;

    String page;

    boolean isFromVip = false;

    /**
     * Overwritten with the raw "share" query value, which is null when the query has no share key.
     */
    private String isShowShare = "0";
    TipDialog mTipDialog;
    /**
     * Set when the notification settings screen is opened. It is cleared once the report succeeds,
     * or on resume if notifications are still off.
     */
    private boolean openSetting = false;
    /**
     * Set whenever the store is launched and cleared by reportGoogleRateSuccess, so the rating is
     * reported again on each resume until that succeeds.
     */
    private boolean openGooglePlay = false;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_h5);
    }

    @Override
    protected H5Presenter initPresenter() {
        return new H5Presenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status view follows the hideNav flag on every resume.
        if (!isShowTitleBar) {
            if (statusView != null) {
                statusView.setVisibility(View.GONE);
            }
        } else if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
        // Coming back from the store counts as a rating, because the flag is set in
        // openGooglePlay's finally block whether or not a store page opened.
        if (openGooglePlay) {
            mPresenter.reportGoogleRate();
        }
        // If notifications are now enabled, the setting is reported; otherwise the flag is dropped
        // so later resumes do not check again.
        if (openSetting) {
            boolean isOpen = NotifyUtils.checkNotifySetting(this);
            if (isOpen) {
                mPresenter.reportNotifySetting();
            } else {
                openSetting = false;
            }
        }
        // Refreshes the special product data on every resume.
        specialProduct();
    }

    @Override
    protected void initWork() {
        // A missing "url" extra ends setup here, so no listeners, settings or load happen.
        Intent intent = getIntent();
        mH5Url = intent.getStringExtra("url");
        mType = intent.getIntExtra("type", 0);
        toFrom = intent.getStringExtra("toFrom");
        page = intent.getStringExtra("page");

        isFromVip = intent.getBooleanExtra("is_from_vip_page", false);

        if (mH5Url == null) {
            return;
        }

        // Example: for ".../withdrawal?a=1", type 1 appends "&type=1". Type 0 appends "&type=0"
        // only if neither type=0 nor type=1 is already present. Other type values leave the URL
        // unchanged.
        if (mH5Url.contains("withdrawal")) {
            if (mType == 1) {
                mH5Url += "&type=1";
            } else if (mType == 0) {
                if (!mH5Url.contains("type=0") &&
                        !mH5Url.contains("type=1")) {
                    mH5Url += "&type=0";
                }
            }
        }

        // page and toFrom are appended with "&" and unencoded, so the URL is assumed to already
        // carry a query.
        if (!TextUtils.isEmpty(page)) {
            mH5Url += "&page=" + page;
        }

        if (!TextUtils.isEmpty(toFrom)) {
            //设置tofrom
            mH5Url += "&toFrom=" + toFrom;
        }

        // The clients are installed before loadUrl so the first load already reports progress,
        // errors and protocol links.
        initListener();
        if (!TextUtils.isEmpty(mH5Url)) {
            // The whole URL is decoded before parsing. An encoded "share%3D1" inside a value
            // therefore becomes a real share=1 pair.
            mH5Url = URLDecoder.decode(mH5Url);
            HashMap<String, String> params = getUrlParams(mH5Url);
            String hideNav = params.get("hideNav");
            String needInviteCode = params.get("needInviteCode");
            // Only the exact value "1" hides the title bar; a missing or different hideNav shows
            // it.
            if (!TextUtils.isEmpty(hideNav) && "1".equals(hideNav)) {
                isShowTitleBar = false;
            } else {
                isShowTitleBar = true;
            }
            isShowShare = params.get("share");
            if ("1".equals(isShowShare)) {
                mCtvTitle.setRightOneVisible(true);
            } else {
                mCtvTitle.setRightOneVisible(false);
            }

            String loginIntercept = params.get("login");

            // A page marked login=1 is closed when no account is logged in.
            if ("1".equals(loginIntercept) && !isLogin()) {
                finish();
            }

            // When the URL is non-empty, the query value replaces the intent extra; a missing
            // isFromVip key turns it false.
            this.isFromVip = "1".equals(params.get("isFromVip"));

        }
        mCtvTitle.setVisibility(isShowTitleBar ? View.VISIBLE : View.GONE);
        initSetting();
        loadUrl();
    }

    /**
     * The request is disposed with the activity's lifecycle. Errors and non-zero codes are
     * ignored.
     */
    private void specialProduct() {
        NetworkManager.getInstance().getApiInterface().specialProduct()
                .compose(RxUtils.applySchedulers())
                .as(RxUtils.autoDisposeBindLife(this))
                .subscribe(response -> {
                    if (response.getCode() == 0) {
                        SpecialProductBean data = response.getData();
                        if (data != null) {
                            mSpecialProductData = data;
                        }
                    }
                }, throwable -> {
                });

    }

    /**
     * Also used by the retry button of the error view, so each retry clears history and cache
     * again before reloading.
     */
    private void loadUrl() {
        if (TextUtils.isEmpty(mH5Url)) {
            return;
        }
        Map<String, String> headers = new HashMap<>(2);
        headers.put("Pragma", "public");
        headers.put("Cache-Control", "public, max-age=31536000");
        mWvView.clearHistory();
        mWvView.clearCache(true);
        // Called before loadUrl so that whatever the presenter does with the URL and isFromVip
        // happens ahead of the request.
        mPresenter.flushCookie(this, mH5Url, isFromVip);
        mWvView.loadUrl(mH5Url, headers);
    }

    private void initListener() {
        mCtvTitle.setOnCommonTitleClickListener(new CommonTitleView.OnCommonTitleClickListener() {
            @Override
            public void onTitleBackClick() {
                // Same rule as onBackPressed: step back in page history first, and close only when
                // there is none.
                if (mWvView.canGoBack()) {
                    mWvView.goBack();
                } else {
                    H5Activity.this.finish();
                }
            }

            @Override
            public void onRightOneButtonClick() {

            }
        });
        mWvView.setWebViewClient(new WebViewClient() {
            // All three trackers report failure and their flags are reset. onPageFinished sends a
            // success event only when a flag still reads true.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                TrackerManager.trackEarnJSExecuteStatus("fail");
                TrackerManager.trackGameShow("failed");
                TrackerManager.trackInviteLoading("failed");
                TrackEvent.setEarnBonusTrack(false);
                TrackEvent.setGameTrack(false);
                TrackEvent.setInviteLoadingTrack(false);
                if (view_cover != null) {
                    view_cover.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each flag is recomputed from the URL of the page now starting.
                TrackEvent.setEarnBonusTrack(url);
                TrackEvent.setGameTrack(url);
                TrackEvent.setInviteLoadingTrack(url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (TrackEvent.isEarnBonusTrack()) {
                    //Earn_bonus埋点
                    TrackerManager.trackEarnJSExecuteStatus("success");
                }
                if (TrackEvent.isGameTrack()) {
                    //积分游戏埋点
                    TrackerManager.trackGameShow("success");
                }

                //邀请页面加载数量
                if (TrackEvent.isInviteLoadingTrack()) {
                    TrackerManager.trackInviteLoading("success");
                }
                // The error view depends on connectivity when the page finishes, not on whether
                // onReceivedError fired.
                if (!NetWorkUtil.isNetworkConnected(H5Activity.this)) {
                    showEmptyErrorView();
                } else {
                    hideEmptyErrorView();
                }
                H5Activity.this.onLoadFinish(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String reloadUrl = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    reloadUrl = request.getUrl().toString();
                }

                Log.e("nino", "reloadUrl:" + reloadUrl);
                // Protocol URLs that H5ProtocolCompat handles are consumed here, and the optional
                // "title" extra is reapplied to the title bar. All other URLs use the default
                // WebView handling.
                boolean isH5Jump = H5ProtocolCompat.handleProtocol(H5Activity.this, reloadUrl, mCtvTitle);

                if (isH5Jump) {
                    String title = getIntent().getStringExtra("title");
                    if (!TextUtils.isEmpty(title)) {
                        mCtvTitle.setTitleName(title);
                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, request);
            }

        });

        mWvView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar and the loading cover are hidden only at 100; every other value shows
                // the bar with that progress.
                if (loadingBar == null) {
                    return;
                }
                if (newProgress == 100) {
                    loadingBar.setVisibility(View.GONE);//加载完成的时候隐藏进度条
                    view_cover.setVisibility(View.GONE);//加载完成的时候隐藏加载界面
                } else {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadingBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void initSetting() {
        // No-cache mode and disabled app cache work together with the cache clear in loadUrl, so
        // each load fetches fresh content.
        WebSettings webSettings = mWvView.getSettings();
        // 支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //准许https和http混合请求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0);
        }
        // The page learns the keyboard height through keyboardHide. For example, height 0 gives
        // "javascript:keyboardHide('0');". The call is posted to the UI thread and skipped once
        // the WebView is gone.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            String name = String.format("javascript:keyboardHide('%d');", height);
            System.out.println("-------->" + name);
            ThreadUtils.runOnUiThread(() -> {
                if (mWvView != null) {
                    mWvView.loadUrl(name);
                }
            });

        });
    }

    /**
     * Example: "p?x=1&y=&z&w=a=b" gives x→"1", y→"" and w→"a=b", and skips z. The limit of 2 keeps
     * later '=' signs in the value, and a repeated key keeps its last value. A URL without '?'
     * gives an empty map.
     */
    private HashMap<String, String> getUrlParams(String url) {
        int params = url.indexOf("?");
        HashMap<String, String> result = new HashMap<>();
        if (params < 0) {
            return result;
        }
        String params_ = url.substring(params + 1);
        //多个参数是用&分割
        String[] keyValues = params_.split("&");
        for (String temp : keyValues) {
            if (TextUtils.isEmpty(temp)) {
                continue;
            }
            String[] keyValue = temp.split("=", 2);
            if (!temp.contains("=")) {
                continue;
            }
            result.put(keyValue[0], keyValue[1]);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // If the WebView is missing, back presses are swallowed and the activity does not close.
        if (mWvView == null) {
            return;
        }
        if (mWvView.canGoBack()) {
            mWvView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void onLoadFinish(WebView view, String url) {
        // Uses the page's own title, which can replace a title set while handling a protocol link.
        mCtvTitle.setTitleName(view.getTitle());
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and then detached from its parent before the activity's own
        // teardown.
        if (mWvView != null) {
            mWvView.destroy();
            ViewGroup parent = (ViewGroup) mWvView.getParent();
            if (parent != null) {
                parent.removeView(mWvView);
            }
        }
        super.onDestroy();
    }

    /**
     * Code 0 reports that the email was sent. Code 1008009 opens the profile screen and closes
     * this page. Other codes show nothing.
     */
    private void verify() {
        NetworkManager.getInstance().getApiInterface().verifyEmail()
                .compose(RxUtils.applySchedulers())
                .as(RxUtils.autoDisposeBindLife(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 0) {
                        UIUtil.showShortToastWhiteText("Email sent successfully," + "please go to confirm");
                    } else if (bean.getCode() == 1008009) {
                        JumpUtils.goActivity(this, ProfileActivity.class);
                        finish();
                    }
                }, throwable -> {
                    UIUtil.showShortToastWhiteText("Email sent successfully," + "please go to confirm");
                });
    }

    private void showVerifyDialog() {
        // The dialog is built once and reused. Verify sends the request and then dismisses it.
        if (mTipDialog == null) {
            mTipDialog = new TipDialog.Builder(this)
                    .setTitle("Verify Email Address")
                    .setMessage("After verifying the email,you can get new \nbenefits and for password recovery")
                    .setNegativeButton("Not now", view -> mTipDialog.dismiss())
                    .setPositiveButton("Verify", view -> {
                        verify();
                        mTipDialog.dismiss();
                    })
                    .create();
        }
        mTipDialog.show();
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMethod(MethodEvent event) {
        // The callback and parameter are saved before dispatch, so results that arrive later use
        // this event's callback.
        String callback = event.callback;
        String method = event.methodName;
        jsMethodParam = event.methodParam;
        jsMethodName = callback;
        JsonObject feedbackParam = null;
        // Only a JSON object is kept. A parse failure or non-object JSON throws inside the try,
        // which leaves feedbackParam null.
        try {
            if (!TextUtils.isEmpty(event.methodParam)) {
                String methodParam = event.methodParam;
                final JsonParser parser = new JsonParser();
                final JsonElement e = parser.parse(methodParam);
                feedbackParam = e.getAsJsonObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // tracker_event, setting and topUp match case-sensitively; the later names ignore case.
        if ("tracker_event".equals(method)) {
            String value = event.getParams().get("value");
            // A missing or empty value is reported as "1".
            if (TextUtils.isEmpty(value)) {
                value = "1";
            }
            TrackerManager.trackForJSCallNative(event.getParams().get("eventName"), event.getParams().get("action"), value);
        } else if ("setting".equals(method)) {
            sendEmail();
        } else if ("topUp".equals(method)) {

        } else if ("fiveStarReviews".equalsIgnoreCase(method)) {
            openGooglePlay();
        } else if ("turnOnNotify".equalsIgnoreCase(method)) {
            if (!NotifyUtils.checkNotifySetting(this)) {
                this.openSetting = true;
                NotifyUtils.openNotifySetting(this, getApplicationInfo());
            } else {
                showMessage("Notification turn on already");
                mPresenter.reportNotifySetting();
            }
        } else if ("daysCheckSuccess".equalsIgnoreCase(method)) {
            // Example: param "1" tracks "1 Day_check", and "3" tracks "3 Days_check".
            TrackerManager.track("EarnBonus_Click", jsMethodParam + (TextUtils.equals(jsMethodParam, "1") ? " Day_check" : " Days_check"));
        } else if (method.equalsIgnoreCase("buyGold")) {
            mPresenter.getOrder(this, jsMethodParam);
        } else if (method.equalsIgnoreCase("activityPay")) {
            mPresenter.payOrder(this, jsMethodParam);
        } else if (method.equalsIgnoreCase("watchVideo")) {
            // The parameter is parsed as an integer task id for the presenter. If the ad cannot be
            // shown, a loading toast appears instead.
            mPresenter.startVideoAd(Integer.parseInt(jsMethodParam));
            if (!showRewardAd()) {
                UIUtil.showShortToast(R.string.ad_is_loading);
            }
        } else if (method.equalsIgnoreCase("feedbackPhoto")) {
            // Type 1 opens the camera and type 2 the album. A missing param or any other type does
            // nothing. Both picks return through TAKE_PHOTO_CODE.
            int uploadType = 0;
            if (feedbackParam != null) {
                uploadType = feedbackParam.get("type").getAsInt();
            }
            switch (uploadType) {
                case 1:
                    EasyPhotos.createCamera(this)
                            .setFileProviderAuthority(getPackageName() + ".fileprovider")
                            .start(TAKE_PHOTO_CODE);
                    break;
                case 2:
                    EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                            .setPuzzleMenu(false)
                            .setCleanMenu(false)
                            .start(TAKE_PHOTO_CODE);
                    break;
            }
        }
    }

    private void sendEmail() {
        showLoadingDialog();
        // ResponseTransformer unwraps the response into the profile bean. The loading dialog is
        // hidden on both the success and error paths.
        NetworkManager.getInstance().getApiInterface().getProfile()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .as(RxUtils.autoDisposeBindLife(this))
                .subscribe(profileBean -> {
                    hideLoadingDialog();
                    // Visitor accounts go to the welcome screen with login start type 2.
                    if (SpUtils.getBoolean("is_visitor_login", false)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("login_start_type", 2);
                        JumpUtils.goActivity((Context) this, WelcomeActivity.class, bundle);
                    } else if (TextUtils.isEmpty(profileBean.getEmail())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("H5_TO_PROFILE", 1);
                        JumpUtils.goActivity(H5Activity.this, ProfileActivity.class, bundle);
                        finish();
                    } else {
                        showVerifyDialog();
                    }
                }, throwable -> {
                    hideLoadingDialog();
                });
    }

    private void openGooglePlay() {
        // First tries the market URI limited to the Play Store app. If starting it throws, for
        // example when no handler exists, it falls back to the web store page.
        final String appPackageName = getPackageName();
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setPackage("com.android.vending");
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } finally {
            this.openGooglePlay = true;
        }
    }

    private boolean showRewardAd() {
        // onReward reads jsMethodParam when the reward fires, so it uses the parameter of the
        // latest event, not necessarily the one that started the ad.
        if (mRewardAdListener == null) {
            mRewardAdListener = new ATSimpleRewardVideoListener() {
                @Override
                public void onReward(ATAdInfo entity) {
                    if (mPresenter != null) {
                        mPresenter.finishVideoAd(Integer.parseInt(jsMethodParam));
                        TrackerManager.track("EarnBonus_Click", "WatchVideos_task");
                    }
                }
            };
        }

        return TopOnAdManager.get().showRewardAd(this, mRewardAdListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGooglePayEvent(GooglePayEvent payEntity) {
        if (mWvView != null) {
            mWvView.reload();
        }
    }

    @Override
    public void onGooglePaySuccess(String orderId, String orderBody) {
        // An empty callback name skips the call. Example: callback "payDone" and body "abc" give
        // "javascript:payDone('abc');".
        if (!TextUtils.isEmpty(jsMethodName)) {
            String s = "javascript:" + jsMethodName + "('%s');";
            String name = String.format(s, orderBody);
            System.out.println("-------->" + name);
            ThreadUtils.runOnUiThread(() -> mWvView.loadUrl(name));
        }
    }

    @Override
    public void onGooglePayCancel() {
        // A cancelled payment opens a feedback dialog, and the chosen menu type and reason go to
        // the presenter.
        showPayFeedbackDialog();
    }

    private void showPayFeedbackDialog(){
        PayFeedbackDialog dialog = new PayFeedbackDialog(this);
        dialog.setMenuAction((menuType, reason) -> {
            if (mPresenter != null) {
                mPresenter.feedbackPayCancel(menuType, reason);
            }
        });
        dialog.show();
    }

    @Override
    public void onVideoReward() {
        TrackerManager.track("EarnBonus_Click", "WatchVideo_Action");
        // Passes the stored parameter back to the stored callback, in the same format as the
        // payment result.
        String name = String.format("javascript:" + jsMethodName + "('%s');", jsMethodParam);
        System.out.println("-------->" + name);
        ThreadUtils.runOnUiThread(() -> mWvView.loadUrl(name));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the last returned photo's path is kept, so each pick uploads one image.
        if (RESULT_OK == resultCode && requestCode == TAKE_PHOTO_CODE) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            String fullPath = null;
            for (int i = 0; i < resultPhotos.size(); i++) {
                Photo photo = resultPhotos.get(i);
                fullPath = photo.path;
            }

            Log.d("H5Activity onActivity", "fullPath::" + fullPath);
            compress(fullPath);
        }
    }

    private void compress(String imagePath) {
        // A one-element array lets the anonymous listener store the result file.
        final File[] outFile = new File[1];
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(100)
                .filter(path -> {
                    if (TextUtils.isEmpty(path)) {
                        return false;
                    }
                    return !path.toLowerCase().endsWith(".gif");
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        outFile[0] = file;
                        BitmapFactory.Options opt_out = new BitmapFactory.Options();
                        opt_out.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(outFile[0].getAbsolutePath(), opt_out);
                        // The compressed file is handed to the presenter, whose refreshImage
                        // callback returns the path to the page.
                        mPresenter.modifyImage(outFile[0]);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    @Override
    public void refreshImage(String fullPath) {
        Log.d("H5Activity refreshImage", "fullPath::" + fullPath);
        // Sends the image path to the callback of the feedbackPhoto event, for example
        // "javascript:cb('/x.jpg');".
        String s = "javascript:" + jsMethodName + "('%s');";
        String name = String.format(s, fullPath);
        System.out.println("-------->" + name);
        Log.d("H5Activity", "javascriptCommand::" + name);
        ThreadUtils.runOnUiThread(() -> mWvView.loadUrl(name));
    }

    @Override
    public void reportGoogleRateSuccess() {
        // The flag is cleared first so the next resume does not report again; then the page
        // reloads its data through getData().
        this.openGooglePlay = false;
        try {
            ThreadUtils.runOnUiThread(() -> mWvView.loadUrl("javascript:getData()"));
        } catch (Exception e) {

        }
    }

    @Override
    public void reportNotifySettingSuccess() {
        // Same pattern for notifications: clear the flag, then have the page refresh through
        // getData().
        this.openSetting = false;
        try {
            ThreadUtils.runOnUiThread(() -> mWvView.loadUrl("javascript:getData()"));
        } catch (Exception e) {

        }
    }

    public void showEmptyErrorView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "1");
        // The retry button calls loadUrl, which reloads the current mH5Url from scratch.
        emptyErrorView.getBtnAction().setOnClickListener(v -> loadUrl());
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) {
            return;
        }
        // Hiding is posted to the view's queue, and the null check runs again when the post
        // executes.
        emptyErrorView.post(() -> {
            if (emptyErrorView != null) {
                emptyErrorView.setVisibility(View.GONE);
            }
        });
    }

}
