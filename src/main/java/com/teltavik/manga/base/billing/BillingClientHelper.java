/*
 * Wraps the Google Play BillingClient as a process-wide singleton. init() connects. A successful
 * setup fetches product ids from the server, splits them into subscription and one-time sets, and
 * stores the queried SkuDetails in skuDetailsMap. Purchase payloads are kept as a JSON map in
 * SharedPreferences, and a timer started by the constructor re-posts each stored entry to the
 * server every 5 seconds. Purchase updates go to whichever listener was passed to init() most
 * recently. orderIdMap is a separate in-memory map from order ids to tokens, looked up by prefix.
 */
package com.teltavik.manga.base.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BillingClientHelper {

    private static volatile BillingClientHelper instance;
    /**
     * A ConcurrentHashMap, so removeOrderId can remove an entry while iterating without a
     * ConcurrentModificationException.
     */
    public volatile Map<String, String> orderIdMap = new ConcurrentHashMap<>();
    private BillingClient billingClient;
    private PurchasesUpdatedListener purchasesUpdatedListener;
    private Set<String> inAppSkuSet;
    private Set<String> subsSkuSet;
    Gson gson = new Gson();
    /**
     * Keyed by SKU id and filled by the querySkuDetailsAsync callbacks; entries are added or
     * replaced, never removed.
     */
    private Map<String, SkuDetails> skuDetailsMap = new HashMap<>(8);
    /**
     * Counts consecutive disconnects and is reset to 0 when a setup finishes.
     */
    private volatile AtomicInteger connectTime = new AtomicInteger(0);
    private static final String BILLING_ORDER_INFO_KEY = "billing_order_list";
    /**
     * The TypeToken carries the generic HashMap<String, String> type that Gson needs to
     * deserialize the stored order map.
     */
    public static final TypeToken<HashMap<String, String>> TYPE_TOKEN = new TypeToken<HashMap<String, String>>() {
    };

    private BillingClientHelper() {
        // The constructor runs once, so one timer thread runs the sync 5 seconds after creation
        // and then every 5 seconds for the life of the process.
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(() -> autoSyncUnsavedPurchaseData(), 5, 5, TimeUnit.SECONDS);
    }

    /**
     * Double-checked locking, which relies on instance being volatile.
     */
    public static BillingClientHelper getInstance() {
        if (instance == null) {
            synchronized (BillingClientHelper.class) {
                if (instance == null) {
                    instance = new BillingClientHelper();
                }
            }
        }
        return instance;
    }

    public void getSkuList() {
        NetworkManager.getInstance().getApiInterface().googleProductList(2)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    // A response code of 0 is treated as success; both sets are rebuilt from
                    // scratch, and then SKU details are queried.
                    if (response.getCode() == 0) {
                        inAppSkuSet = new HashSet<>(8);
                        subsSkuSet = new HashSet<>(8);
                        for (SkuTypeBean skuTypeItem : response.getData()) {
                            if (skuTypeItem.isSupportSubs()) {
                                subsSkuSet.add(skuTypeItem.getProductId());
                            } else {
                                inAppSkuSet.add(skuTypeItem.getProductId());
                            }
                        }
                        querySku();
                    }
                }, Throwable::printStackTrace);

    }

    /**
     * The listener is replaced on every call, even when the client already exists, so the latest
     * caller receives purchase updates.
     */
    public BillingClient init(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
        if (billingClient != null) {
            return billingClient;
        }

        BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.e("nino", "初始化链接成功 连接返回code————————>" + billingResult.getResponseCode() + " msg: " + billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    getSkuList();
                }
                connectTime.set(0);
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e("nino", "onBillingServiceDisconnected");
                // addAndGet returns 1 to 4 on the first four disconnects, which reconnect; the
                // fifth returns 5 and gives up until a setup resets the count.
                int retryTime = connectTime.addAndGet(1);
                if (retryTime >= 5) {
                    return;
                }
                billingClient.startConnection(this);
            }
        };

        // The listener field is read when each update arrives, not captured at build time, so a
        // later init() call takes effect.
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener((billingResult, list) -> {
            PurchasesUpdatedListener currentListener = this.purchasesUpdatedListener;
            if (currentListener != null) {
                currentListener.onPurchasesUpdated(billingResult, list);
            }
        }).build();
        billingClient.startConnection(billingClientStateListener);
        return billingClient;
    }

    private void querySku() {
        if (subsSkuSet != null && subsSkuSet.size() > 0) {
            // Subscriptions and one-time products need separate queries, one per SKU type.
            querySku(new ArrayList(subsSkuSet), BillingClient.SkuType.SUBS);
        }
        if (inAppSkuSet != null && inAppSkuSet.size() > 0) {
            querySku(new ArrayList(inAppSkuSet), BillingClient.SkuType.INAPP);
        }
    }

    private void querySku(List<String> skuList, String skuType) {
        Log.e("nino", "开始查询sku list: " + skuList);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(skuType);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                }
            }
        });
    }

    public Map<String, SkuDetails> getSkuDetails() {
        System.out.println("total sku details: " + gson.toJson(skuDetailsMap));
        return skuDetailsMap;
    }

    /**
     * removeEvent true deletes orderId and false adds it with purchaseData. An add for an existing
     * id keeps the first stored data, and removing a missing id writes nothing. Every path returns
     * true.
     */
    public boolean savePurchaseToken(String orderId, String purchaseData, boolean removeEvent) {
        String billingOrder = SpUtils.getString(Utils.getApp(), BILLING_ORDER_INFO_KEY, "{}");
        HashMap<String, String> map = gson.fromJson(billingOrder, TYPE_TOKEN.getType());
        if (map.get(orderId) == null) {
            if (removeEvent) {
                return true;
            }
            map.put(orderId, purchaseData);
        } else {
            if (!removeEvent) {
                return true;
            }
            map.remove(orderId);
        }
        // The whole map is serialized back under the single key, so each call rewrites all pending
        // orders.
        billingOrder = gson.toJson(map);
        SpUtils.put(Utils.getApp(), BILLING_ORDER_INFO_KEY, billingOrder);
        System.out.println("save purchase data: " + billingOrder);
        return true;
    }

    private void autoSyncUnsavedPurchaseData() {
        try {
            String billingOrder = SpUtils.getString(Utils.getApp(), BILLING_ORDER_INFO_KEY, "{}");
            HashMap<String, String> map = gson.fromJson(billingOrder, TYPE_TOKEN.getType());
            // Nothing is stored, or the stored JSON deserialized to null.
            if (map == null || map.isEmpty()) {
                return;
            }
            // This loop runs over the deserialized copy, so the preference writes made by
            // syncPayInfoToServer do not affect the iteration.
            for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                syncPayInfoToServer(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("auto sync unsaved purchase data error!");
        }
    }

    public void syncPayInfoToServer(String orderId, String purchaseData) {
        JsonObject postData = new JsonObject();
        postData.addProperty("orderId", orderId);
        postData.addProperty("purchaseData", purchaseData);
        // The stored entry is removed before the request is sent, so the next timer tick does not
        // post the same order while this request is in flight.
        savePurchaseToken(orderId, "{}", true);
        NetworkManager.getInstance().getApiInterface().googlePay(postData)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (response.getCode() == 0) {
                        savePurchaseToken(orderId, purchaseData, true);
                        System.out.println("auto saved purchaseData: " + postData.toString());
                    }
                }, e -> {
                    System.out.println("auto save purchaseData error! " + postData.toString() + " e: " + e);
                });
    }


    /**
     * 根据部分orderId 获取数据
     */
    public String getOrderId(String orderIdPart) {
        // Matches when either string is a prefix of the other. For example, with a stored key
        // "A1-2", both "A1" and "A1-2-3" match. The first match in the map's unspecified iteration
        // order is returned.
        for (String str : orderIdMap.keySet()) {
            if (str.startsWith(orderIdPart) || orderIdPart.startsWith(str)) {
                return orderIdMap.get(str);
            }
        }
        return null;
    }

    /**
     * 根据部分orderId 清除数据
     */
    public void removeOrderId(String orderIdPart) {
        // Only the first matching entry is removed, because of the break.
        for (Map.Entry<String, String> stringStringEntry : orderIdMap.entrySet()) {
            if (stringStringEntry.getKey().startsWith(orderIdPart) || orderIdPart.startsWith(stringStringEntry.getKey())) {
                orderIdMap.remove(stringStringEntry.getKey());
                break;
            }
        }
    }

    /**
     * An existing orderId has its token overwritten.
     */
    public void saveOrderId(String orderId, String purchasesToken) {
        orderIdMap.put(orderId, purchasesToken);
    }

    /**
     * Only the in-memory map is cleared; orders persisted in SharedPreferences stay.
     */
    public void clear() {
        orderIdMap.clear();
    }

}
