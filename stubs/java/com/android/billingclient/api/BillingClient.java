// Stand-in for Google Play Billing v3: a store that sells every SKU asked for; its purchase sheet (ProxyBillingActivity) closes unpaid (USER_CANCELED) unless a test set testOnlyStorePays.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /**
     * Test-only hook, set by tests alone (never by the app or the start): while true, the buyer pays in the sheet
     * (the purchase arrives through onPurchasesUpdated).
     */
    public static volatile boolean testOnlyStorePays;

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener listener;
    private int purchaseCount;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private static BillingResult result() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void startConnection(BillingClientStateListener stateListener) {
        BillingResult result = result();
        handler.post(() -> stateListener.onBillingSetupFinished(result));
    }

    /**
     * Returns one SkuDetails for each requested id, with no price, whatever the id is. Play
     * returns only the products set up for the app.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        BillingResult result = result();
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            list.add(new SkuDetails(sku, params.getSkuType()));
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(result, list));
    }

    /**
     * Ignores the connection state and never shows a real sheet. Unless testOnlyStorePays is set,
     * it always reports USER_CANCELED. In test mode the purchase gets an order id from a counter
     * and a token from the clock.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = result();
        activity.startActivity(new Intent(activity, ProxyBillingActivity.class));
        if (!testOnlyStorePays) {
            handler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, ""), null));
        } else {
            purchaseCount++;
            Purchase purchase = new Purchase(params.getSkuDetails().getSku(), "GPA.test-" + purchaseCount,
                    "test-token-" + System.currentTimeMillis() + "-" + purchaseCount, context.getPackageName());
            handler.post(() -> listener.onPurchasesUpdated(result, Collections.singletonList(purchase)));
        }
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult result = result();
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        BillingResult result = result();
        handler.post(() -> responseListener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    /**
     * Always empty here, so owned purchases never come back. Play returns the ones the user holds.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>());
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
