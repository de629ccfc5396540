/*
 * Drives a Google Play in-app purchase from server order creation to crediting the account.
 * payOrder asks the backend for an order id, googlePay finds the cached SkuDetails and launches
 * the billing flow, and the BillingClient listener passes each returned purchase to
 * handlePurchase. handlePurchase acknowledges subscriptions or consumes one-time items, and
 * googlePayConfirm then reports the purchase to the server. Confirmation polls the order through
 * getOrderState and setOrderState, refreshes the account and notifies the registered callback and
 * a sticky GooglePayEvent. The single shared instance keeps the last server order id, the price
 * parsed for tracking, and a payment state that the lifecycle observer reads on resume to detect a
 * cancelled payment.
 */
package com.teltavik.manga.base.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.manga.R;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.tracker.AdjustTracker;
import com.teltavik.manga.base.tracker.FacebookTracker;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.widgets.DialogTopUpView;
import com.teltavik.manga.page.h5.event.GooglePayEvent;
import com.teltavik.manga.page.mine.event.AccountEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class GooglePayManager {
    private GooglePayCallback mPayCallback;
    private BillingClient billingClient;
    /**
     * Payment state shared by the billing listener and the lifecycle observer: 0 is idle, 1 means
     * the billing flow was launched with no result yet, 2 means a purchase was handled, and 3
     * means the item was already owned. Only 1 has meaning on resume, where it is read as a
     * cancel.
     */
    private int mPayState = 0;

    private GooglePayManager() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first call to get(), and class initialisation
     * makes that creation happen once, even across threads.
     */
    private static class SingleHolder {
        private static final GooglePayManager INSTANCE = new GooglePayManager();
    }

    public static GooglePayManager get() {
        return GooglePayManager.SingleHolder.INSTANCE;
    }

    /**
     * Must run before payOrder, since googlePay and handlePurchase use billingClient. Each call
     * asks BillingClientHelper for the client again, adds another observer to the given owner and
     * replaces the one shared callback, so the page that initialised last receives the results.
     */
    public void initGoogleBilling(LifecycleOwner activity, GooglePayCallback payCallback) {
        initBillingClient();
        registerLifecycle(activity);
        this.mPayCallback = payCallback;
    }

    /**
     * Server-side order id from the latest successful payOrder. googlePay refuses to launch
     * without it and googlePayConfirm sends it, so a newer order replaces the id used by any
     * confirmation still to come.
     */
    private String orderIdByService;

    private void initBillingClient() {
        // Purchase-update listener. On OK, every returned purchase goes through handlePurchase and
        // the state becomes 2, so the next resume reports no cancel. ITEM_ALREADY_OWNED shows a
        // toast and sets 3. Any other code, including a user cancel, leaves the state at 1 for
        // onResume to handle.
        billingClient = BillingClientHelper.getInstance().init(Utils.getApp(), (billingResult, purchases) -> {
            Log.e("nino", "购买完成 ==" + billingResult.getResponseCode() + " msg: " + billingResult.getDebugMessage() + " purchase: " + new Gson().toJson(purchases));
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
                mPayState = 2;
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                UIUtil.showToastSafely("The current product has been purchased");
                mPayState = 3;
            }
        });
    }

    private void registerLifecycle(LifecycleOwner activity) {
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            protected void onResume() {
                // 调起支付后(mPayState=1)回到页面且未收到支付结果，视为取消支付
                if (mPayState == 1) {
                    if (mPayCallback != null) {
                        mPayCallback.onGooglePayCancel();
                    } else {
                        UIUtil.showShortToast(R.string.you_have_cancelled_the_payment);
                    }
                }
                // Reset on every resume, so a later return to the page without a new launch is not
                // reported as a cancel again.
                mPayState = 0;
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            protected void onDestroy() {
                // Dropping the callback on destroy stops later network results from calling into a
                // destroyed page; after that, cancels fall back to the toast above.
                mPayCallback = null;
            }
        });
    }

    /**
     * Creates an order of type 0. The int is sent to the server as price_amount_micros, and
     * goodsId is the price text parsed for tracking.
     */
    public void payOrder(Activity activity, int price_amount_micros, String productId, String goodsId) {
        payOrder(activity, 0, price_amount_micros, productId, goodsId);
    }

    /**
     * Parses type with Integer.parseInt, which throws NumberFormatException on non-numeric text.
     * The number goes to the overload above, so it reaches the server as price_amount_micros with
     * the order type fixed at 0.
     */
    public void payOrder(Activity activity, String type, String productId, String price) {
        payOrder(activity, Integer.parseInt(type), productId, price);
    }

    /**
     * @param type:             下单类型
     * @param price_amount_micros:              下单参数
     * @param productId 商品ID
     * @param price_amount_currency_code 价格文本, 用于解析支付金额
     */
    public void payOrder(Activity activity, int type, int price_amount_micros, String productId, String price_amount_currency_code) {
        // Parsed before the request so that AdjustTracker can later report this amount. A null
        // price text throws here, because getPayPrice calls isEmpty on it.
        currentPayPrice = getPayPrice(price_amount_currency_code);
        NetworkManager.getInstance()
                .getApiInterface()
                .getOrder(type, price_amount_micros, productId, 2)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    System.out.println("refreshBean::" + new Gson().toJson(response));
                    if (response.getCode() == 0) {
                        // The response data becomes the server order id used by googlePay and
                        // googlePayConfirm. Any code other than 0 shows the server message and
                        // launches nothing.
                        orderIdByService = String.valueOf(response.getData());
                        googlePay(activity, productId);
                    } else {
                        UIUtil.showToastSafely(response.getMessage());
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 拉起google pay支付
     *
     * @param activity             上下文当前处于活跃状态的Activity
     * @param productId 商品ID
     */
    private void googlePay(Activity activity, String productId) {
        SkuDetails checkSkuDetail = null;
        Map<String, SkuDetails> detailList = BillingClientHelper.getInstance().getSkuDetails();
        Log.e("nino", "billingClient = " + (billingClient == null) + " detailList: " + (detailList == null ? -1 : detailList.toString()));
        // Needs the client and a non-empty SkuDetails map loaded by BillingClientHelper. The map
        // values are searched for the exact sku, so a product missing from the map stops here with
        // a toast before any launch.
        if (billingClient != null && detailList != null && detailList.size() > 0) {
            for (SkuDetails skuDetails : detailList.values()) {
                if (skuDetails.getSku().equals(productId)) {
                    checkSkuDetail = skuDetails;
                    break;
                }
            }
            if (checkSkuDetail == null) {
                UIUtil.showToastSafely("The current goods are not available for purchase");
                return;
            }
            // Without a server order id, googlePayConfirm would have nothing to send, so the flow
            // is not started.
            if (TextUtils.isEmpty(orderIdByService)) {
                UIUtil.showToastSafely("Purchase order creation failed. Please try again later");
                return;
            }
            BillingFlowParams mBillingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(checkSkuDetail)
                    .build();
            BillingResult billingResult = billingClient.launchBillingFlow(activity, mBillingFlowParams);
            FacebookTracker.get().track("initiatedCheckout");
            // Set after launchBillingFlow returns. If the page resumes before the listener sets 2
            // or 3, onResume treats the payment as cancelled. The launch response code is only
            // logged.
            mPayState = 1;
            LogUtils.e("show buy item response code: " + billingResult.getResponseCode() + " debugMsg: " + billingResult.getDebugMessage());
        } else {
            UIUtil.showToastSafely("No commodity information");
        }
    }

    /**
     * Amount parsed from the price text of the latest payOrder. It is read only by setOrderState,
     * when it reports a successful purchase to AdjustTracker.
     */
    private double currentPayPrice;

    private double getPayPriceByFormat(String payPrice) {
        if (payPrice.isEmpty()) {
            return 0L;
        }
        String payPriceForm = "([1-9]\\d*\\.?\\d+)|(0\\." + "\\" + "d*[1-9])|(\\d+)";
        try {
            Pattern pattern = Pattern.compile(payPriceForm);
            Matcher matcher = pattern.matcher(payPrice);
            double price = 0.0;
            while (matcher.find()) {
                price = Double.parseDouble(matcher.group());
            }
            return price;
        } catch (Exception e) {
        }
        return 0L;
    }

    // 处理Google回调
    private void handlePurchase(Purchase purchase) {
        // 验证支付状态，并决定是否需要消费
        LogUtils.e("购买成功,准备消费: " + new Gson().toJson(purchase) + " orderInfo: " + BillingClientHelper.getInstance().orderIdMap);
        // Already acknowledged purchases skip acknowledge and consume and go straight to the
        // server; autoRenew is true only when the cached SkuDetails for the sku is a subscription.
        // In both branches the sku must be in BillingClientHelper's SkuDetails map, otherwise get
        // returns null and getType throws.
        if (purchase.isAcknowledged()) {
            mPayState = 2;
            googlePayConfirm(purchase.getSku(), purchase.getPurchaseToken(), purchase.getPackageName(), purchase.getOrderId(), BillingClient.SkuType.SUBS.equals(BillingClientHelper.getInstance().getSkuDetails().get(purchase.getSku()).getType()));
            return;
        }
        // Play Billing requires each purchase to be acknowledged. Subscriptions are acknowledged
        // here, while one-time items are consumed below, which also counts as acknowledgement and
        // lets the same product be bought again.
        if (BillingClient.SkuType.SUBS.equals(BillingClientHelper.getInstance().getSkuDetails().get(purchase.getSku()).getType())) {
            // 如果是订阅类商品，需要确认这笔交易
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            // Only an OK acknowledgement is reported to the server. A failure other than a user
            // cancel is only logged, and the purchase stays unacknowledged.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                LogUtils.e("支付返回Code==" + billingResult.getResponseCode() + " debugInfo: " + billingResult.getDebugMessage() + " token: " + purchase.getPurchaseToken());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mPayState = 2;
                    googlePayConfirm(purchase.getSku(), purchase.getPurchaseToken(), purchase.getPackageName(), purchase.getOrderId(), true);
                } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
                    LogUtils.e("验证付款失败: " + purchase.getPurchaseToken());
                }
            });
        } else {
            // 如果是非订阅类商品，那么本地调起消费，并自动验证本次交易记录
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // The token passed to googlePayConfirm is the one returned by the consume call. A user
            // cancel and any other failure each get their own toast, and nothing is sent to the
            // server.
            ConsumeResponseListener listener = (billingResult, token) -> {
                LogUtils.e("支付返回Code==" + billingResult.getResponseCode() + " debugInfo: " + billingResult.getDebugMessage() + " token: " + token);
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // 消费成功后通知服务器验证
                    mPayState = 2;
                    LogUtils.e("支付返回Code---------->OK, token: " + token);
                    googlePayConfirm(purchase.getSku(), token, purchase.getPackageName(), purchase.getOrderId(), false);
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    LogUtils.e("取消付款: " + token);
                    UIUtil.showToastSafely("The payment has been successfully cancelled");
                } else {
                    UIUtil.showToastSafely("Payment failed, please try again later");
                    LogUtils.e("验证付款失败: " + token);
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * google支付成功，APP需要调用接口通知服务器
     */
    private void googlePayConfirm(String productId, String token, String packageName, String orderId, Boolean subsNeedRenew) {
        // The request body holds the server order id plus purchaseData. purchaseData is a JSON
        // object added as a string, so the server receives it as an escaped string field rather
        // than as a nested object.
        JsonObject body = new JsonObject();
        body.addProperty("orderId", orderIdByService);
        JsonObject purchaseData = new JsonObject();
        purchaseData.addProperty("packageName", packageName);
        purchaseData.addProperty("productId", productId);
        purchaseData.addProperty("purchaseToken", token);
        purchaseData.addProperty("autoRenew", subsNeedRenew);
        purchaseData.addProperty("originalTransactionId", orderId);
        String data = purchaseData.toString();
        body.addProperty("purchaseData", data);
        LogUtils.e("to sync order info to server: " + body.toString() + " | " + BillingClientHelper.getInstance().orderIdMap);
        // Cached before the network call with the same purchaseData string, so an order whose
        // confirmation never gets a success reply stays listed for retryPay. payComplete removes
        // it only on code 0. If orderIdByService is null, the cache call returns without storing
        // anything.
        NoCompleteOrderManager.startCheckBilling(orderIdByService, data, productId);
        // On success the loading dialog stays open for the order-state chain to close later; the
        // failure branches here close it directly.
        DialogTopUpView.getInstance().showLoadingDialog("");
        NetworkManager.getInstance()
                .getApiInterface()
                .googlePay(body)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (response.getCode() == 0) {
                        FacebookTracker.get().track("purchased");
                        // The server accepted the purchase, so polling for its final state starts
                        // and the cached entry is dropped.
                        getOrderState(productId, orderIdByService);
                        //付费订单成功后 从订单缓存中删除此订单数据
                        NoCompleteOrderManager.payComplete(orderIdByService);
                    } else {
                        System.out.println("save purchaseData to server failed, body: " + body + " res: " + response.getMessage());
                        UIUtil.showToastSafely(response.getMessage());
                        DialogTopUpView.getInstance().hideLoadingDialog();
                        uploadPayErrorLog(body);
                    }
                    // The sku entry in BillingClientHelper's order map is removed after any server
                    // reply, and also on a network error below.
                    BillingClientHelper.getInstance().removeOrderId(productId);
                }, e -> {
                    System.out.println("save purchaseData to server error! body:" + body + " e:" + e);
                    // On a network error the body is also saved through SpUtils, and the cached
                    // entry from startCheckBilling is kept.
                    SpUtils.saveObject(Utils.getApp(), "key", body);
                    BillingClientHelper.getInstance().removeOrderId(productId);
                    DialogTopUpView.getInstance().hideLoadingDialog();
                    uploadPayErrorLog(body);
                });
    }

    //上传支付错误日志
    public void uploadPayErrorLog(JsonObject body) {
        // Fire-and-forget upload on the io scheduler. Nothing observes the result, and the catch
        // covers only failures while building or subscribing.
        try {
            NetworkManager.getInstance()
                    .getApiInterface()
                    .payErrorLogUpload(body)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        } catch (Exception e) {

        }
    }

    /**
     * 检查订单状态
     *
     * @param productId 商品ID
     * @param orderId   服务端订单ID
     */
    public void getOrderState(String productId, String orderId) {
        // Polls the server for orderId. Code 0 or 200 passes the state string to setOrderState;
        // any other code, or a network error, shows a toast and closes the loading dialog.
        NetworkManager.getInstance()
                .getApiInterface()
                .orderState(orderId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (response.getCode() == 0 || response.getCode() == 200) {
                        setOrderState(productId, orderId, response.getData());
                    } else {
                        UIUtil.showShortToast(response.getMsg());
                        DialogTopUpView.getInstance().hideLoadingDialog();
                    }
                }, e -> {
                    LogUtils.e(e.getMessage());
                    UIUtil.showShortToast(R.string.txt_net_is_error);
                    DialogTopUpView.getInstance().hideLoadingDialog();
                });
    }

    public void setOrderState(String productId, String orderId, String orderState) {
        // "1" 继续查询, "2" 成功, 其余提示异常或失败
        if (orderState.equals("1")) {
            // Each "1" triggers another request right away, so polling continues until the server
            // returns a different state. A null state throws on the first equals.
            getOrderState(productId, orderId);
        } else if (orderState.equals("2")) {
            requestAccountProfile(productId, orderId);
            //adjust埋点 充值成功
            AdjustTracker.trackVipBuy(productId, currentPayPrice);
        } else if (orderState.equals("-1")) {
            UIUtil.showShortToast(R.string.pay_the_abnormal);
        } else if (orderState.equals("3")) {
            UIUtil.showShortToast(R.string.payment_failure);
        } else {
            UIUtil.showShortToast(R.string.pay_the_abnormal);
        }
    }

    /**
     * Reads the amount from the price text. Each find overwrites price, so the last number found
     * wins. For "$4.99", the first alternative matches "4.99" and the result is 4.99. Empty text
     * returns 0, and a parse failure falls through to 0.
     */
    private double getPayPrice(String payPrice) {
        if (payPrice.isEmpty()) {
            return 0L;
        }
        String payPriceForm = "([1-9]\\d*\\.?\\d+)|(0\\." + "\\" + "d*[1-9])|(\\d+)";
        try {
            Pattern pattern = Pattern.compile(payPriceForm);
            Matcher matcher = pattern.matcher(payPrice);
            double price = 0.0;
            while (matcher.find()) {
                price = Double.parseDouble(matcher.group());
            }
            return price;
        } catch (Exception e) {
        }
        return 0L;
    }

    /**
     * Runs only after the order state is "2". Success and failure both close the dialog, call
     * onGooglePaySuccess and post GooglePayEvent(true), since the purchase is already confirmed. A
     * failure only means the stored account and the AccountEvent are not refreshed.
     */
    public void requestAccountProfile(String productId, String orderId) {
        NetworkManager.getInstance()
                .getApiInterface()
                .accountProfile()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(accountBean -> {
                    if (accountBean != null) {
                        SpUtils.saveAccountBean(accountBean);
                        EventBus.getDefault().postSticky(new AccountEvent());
                        LogUtils.e("Account", "coin:" + accountBean.getCoin() + ",Bonus:" + accountBean.getBonus());
                    }
                    DialogTopUpView.getInstance().hideLoadingDialog();
                    if (mPayCallback != null) {
                        mPayCallback.onGooglePaySuccess(productId, orderId);
                    }
                    // A sticky post lets subscribers that register later still receive the latest
                    // event.
                    EventBus.getDefault().postSticky(new GooglePayEvent(true));
                }, throwable -> {
                    DialogTopUpView.getInstance().hideLoadingDialog();
                    if (mPayCallback != null) {
                        mPayCallback.onGooglePaySuccess(productId, orderId);
                    }
                    EventBus.getDefault().postSticky(new GooglePayEvent(true));
                });
    }

    /**
     * Implemented by the page passed to initGoogleBilling. onGooglePayCancel comes from onResume
     * while a payment is pending; onGooglePaySuccess comes only after the server reports the order
     * as successful.
     */
    public interface GooglePayCallback {
        // 取消支付
        void onGooglePayCancel();

        // 支付成功
        void onGooglePaySuccess(String productId, String orderId);
    }

    /**
     * Replays the one-time purchases returned by the client's queryPurchases, acknowledging or
     * consuming each as handlePurchase does but without its already-acknowledged branch.
     * Confirmation uses the current orderIdByService. Exceptions are caught inside, so the
     * declared Exception never reaches the caller, and an exception such as a sku missing from the
     * SkuDetails map ends the loop for the remaining purchases.
     */
    public void onRetryGoogleNotCheckedPurchases() throws Exception {
        try {
            List<Purchase> activePurchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
            for (Purchase purchase : activePurchases) {
                // 订阅类
                if (BillingClient.SkuType.SUBS.equals(BillingClientHelper.getInstance().getSkuDetails().get(purchase.getSku()).getType())) {
                    // 如果是订阅类商品，需要确认这笔交易
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    // Same acknowledgement rules as in handlePurchase, with autoRenew sent as
                    // true.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                        LogUtils.e("支付返回Code==" + billingResult.getResponseCode() + " debugInfo: " + billingResult.getDebugMessage() + " token: " + purchase.getPurchaseToken());
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            mPayState = 2;
                            googlePayConfirm(purchase.getSku(), purchase.getPurchaseToken(), purchase.getPackageName(), purchase.getOrderId(), true);
                        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
                            LogUtils.e("验证付款失败: " + purchase.getPurchaseToken());
                        }
                    });
                } else {
                    // 如果是非订阅类商品，那么本地调起消费，并自动验证本次交易记录
                    ConsumeParams consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    ConsumeResponseListener listener = (billingResult, token) -> {
                        LogUtils.e("支付返回Code==" + billingResult.getResponseCode() + " debugInfo: " + billingResult.getDebugMessage() + " token: " + token);
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // 消费成功后通知服务器验证
                            mPayState = 2;
                            LogUtils.e("支付返回Code---------->OK, token: " + token);
                            googlePayConfirm(purchase.getSku(), token, purchase.getPackageName(), purchase.getOrderId(), false);
                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                            LogUtils.e("取消付款: " + token);
                            UIUtil.showToastSafely("The payment has been successfully cancelled");
                        } else {
                            UIUtil.showToastSafely("Payment failed, please try again later");
                            LogUtils.e("验证付款失败: " + token);
                        }
                    };
                    billingClient.consumeAsync(consumeParams, listener);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Two independent steps. First, any one-time purchases the client still holds go through
     * handlePurchase, with errors swallowed. Then the cached order's own orderId and purchaseData
     * string are sent to the server again.
     */
    public void retryPay(NoPayOrdersBeans.NoPayOrdersBean noPayOrdersBean) {
        try {
            List<Purchase> activePurchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
            for (Purchase purchase : activePurchases) {
                handlePurchase(purchase);
            }
        } catch (Exception e) {

        }
        // Same body layout as googlePayConfirm, rebuilt from the stored entry, so the purchaseData
        // string is sent exactly as cached.
        JsonObject body = new JsonObject();
        body.addProperty("orderId", noPayOrdersBean.getOrderId());
        body.addProperty("purchaseData", noPayOrdersBean.getPurchaseData());
        LogUtils.e("to sync order info to server: " + body.toString() + " | " + BillingClientHelper.getInstance().orderIdMap);

        DialogTopUpView.getInstance().showLoadingDialog("");
        NetworkManager.getInstance().getApiInterface().googlePay(body).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(response -> {
            if (response.getCode() == 0) {
                ToastUtils.showShort("restore success!");
                getOrderState(noPayOrdersBean.getProductId(), noPayOrdersBean.getOrderId());
            } else {
                UIUtil.showToastSafely(response.getMessage());
                DialogTopUpView.getInstance().hideLoadingDialog();
                uploadPayErrorLog(body);
            }
            // The cached entry is dropped on any server reply, including an error code; it stays
            // only when the request itself fails.
            NoCompleteOrderManager.payComplete(noPayOrdersBean.getOrderId());
        }, e -> {
            DialogTopUpView.getInstance().hideLoadingDialog();
            uploadPayErrorLog(body);
        });
    }
}
