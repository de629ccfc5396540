/*
 * Keeps a persistent list of orders whose purchase was sent to the server for confirmation, stored
 * as one JSON string under a single SpUtils key. startCheckBilling reads the list, appends an
 * entry and writes the whole list back. payComplete removes the first entry with a matching order
 * id, and getNotCheckedBillingList returns the parsed list, or null when nothing is stored or
 * parsing fails.
 */
package com.teltavik.manga.base.billing;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.manga.base.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 管理未完成服务端校验的订单
 * 服务端确认成功后根据orderID删除对应记录
 */
public class NoCompleteOrderManager {
    /**
     * 管理未支付成功订单的KEY
     */
    private static final String NO_COMPLETE_ORDER = "not_completed_order";

    /**
     * @param orderID:        订单ID
     * @param purchaseData:   交易信息
     * @param sourceIapOrder: 商品ID
     */
    public static void startCheckBilling(String orderID, String purchaseData, String sourceIapOrder) {
        // Any null argument skips caching silently.
        if (orderID == null || purchaseData == null || sourceIapOrder == null) {
            return;
        }
        try {
            NoPayOrdersBeans.NoPayOrdersBean parOrderBean = buildParOrder(orderID, purchaseData, sourceIapOrder);
            // Duplicates are not checked: the same order id sent twice is stored twice, and
            // payComplete removes one copy per call.
            NoPayOrdersBeans cacheBeans = getNotCheckedBillingList();
            // cacheBeans is null both when nothing is stored and when the stored JSON fails to
            // parse, so after a parse failure a fresh list replaces the old data on write.
            if (cacheBeans == null) {
                List<NoPayOrdersBeans.NoPayOrdersBean> noPayOrdersBeanList = new ArrayList<>();
                noPayOrdersBeanList.add(parOrderBean);
                cacheBeans = new NoPayOrdersBeans(noPayOrdersBeanList);
            } else {
                if (cacheBeans.getNoPayOrdersBeanList() != null) {
                    cacheBeans.getNoPayOrdersBeanList().add(parOrderBean);
                } else {
                    List<NoPayOrdersBeans.NoPayOrdersBean> noPayOrdersBeanList = new ArrayList<>();
                    noPayOrdersBeanList.add(parOrderBean);
                    cacheBeans.setNoPayOrdersBeanList(noPayOrdersBeanList);
                }
            }
            SpUtils.put(NO_COMPLETE_ORDER, GsonUtils.toJson(cacheBeans));
            Log.e("nino", "存入订单:" + GsonUtils.toJson(cacheBeans));
        } catch (Exception e) {
            Log.e("nino", "订单本地缓存异常：" + e.toString());
        }
    }

    /**
     * orderID must be non-null, since equals is called on it. The method returns right after
     * remove, so the modified list is never iterated further; only the first match is removed, and
     * storage is rewritten only in that case.
     */
    public static void payComplete(String orderID) {
        NoPayOrdersBeans cacheBeans = getNotCheckedBillingList();
        if (cacheBeans != null) {
            for (NoPayOrdersBeans.NoPayOrdersBean bean : cacheBeans.getNoPayOrdersBeanList()) {
                if (orderID.equals(bean.getOrderId())) {
                    cacheBeans.getNoPayOrdersBeanList().remove(bean);
                    Log.e("nino", "删除对应本地订单: " + orderID);
                    SpUtils.put(NO_COMPLETE_ORDER, GsonUtils.toJson(cacheBeans));
                    return;
                }
            }
        } else {
            Log.e("nino", "没有找到对应本地订单: " + orderID);
        }
    }

    /**
     * 获取未二次校验的订单数据
     */
    public static NoPayOrdersBeans getNotCheckedBillingList() {
        try {
            // The null default marks that nothing has been stored yet.
            String parsJsonStr = SpUtils.getString(NO_COMPLETE_ORDER, null);
            if (parsJsonStr == null) {
                return null;
            }
            Log.e("nino", "读取订单:" + GsonUtils.fromJson(parsJsonStr, NoPayOrdersBeans.class));
            return GsonUtils.fromJson(parsJsonStr, NoPayOrdersBeans.class);
        } catch (Exception e) {
            Log.e("nino", "订单本地缓存异常：" + e.toString());
            return null;
        }
    }

    /**
     * productId is set only through its setter, because the constructor takes just the order id
     * and the purchase data.
     */
    private static NoPayOrdersBeans.NoPayOrdersBean buildParOrder(String orderID, String purchaseData, String sourceIapOrder) {
        try {
            NoPayOrdersBeans.NoPayOrdersBean parOrderBean = new NoPayOrdersBeans.NoPayOrdersBean(orderID, purchaseData);
            parOrderBean.setOrderId(orderID);
            parOrderBean.setPurchaseData(purchaseData);
            parOrderBean.setProductId(sourceIapOrder);
            return parOrderBean;
        } catch (Exception e) {
            return null;
        }
    }
}
