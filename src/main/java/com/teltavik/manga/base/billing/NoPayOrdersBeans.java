/*
 * Holds the cached orders that are written and read as JSON by NoCompleteOrderManager. Each entry
 * keeps the server order id, the purchaseData string sent to the server, and the product id used
 * when polling after a retry.
 */
package com.teltavik.manga.base.billing;

import java.io.Serializable;
import java.util.List;

public class NoPayOrdersBeans implements Serializable {
    /**
     * Can be null after parsing if the stored JSON has no list; startCheckBilling creates one in
     * that case.
     */
    private List<NoPayOrdersBean> noPayOrdersBeanList;

    @Override
    public String toString() {
        return "NoPayOrdersBeans{" +
                "noPayOrdersBeanList=" + noPayOrdersBeanList +
                '}';
    }

    public NoPayOrdersBeans(List<NoPayOrdersBean> noPayOrdersBeanList) {
        this.noPayOrdersBeanList = noPayOrdersBeanList;
    }

    public List<NoPayOrdersBean> getNoPayOrdersBeanList() {
        return noPayOrdersBeanList;
    }

    public void setNoPayOrdersBeanList(List<NoPayOrdersBean> noPayOrdersBeanList) {
        this.noPayOrdersBeanList = noPayOrdersBeanList;
    }

    public static class NoPayOrdersBean implements Serializable {
        private String productId;
        /**
         * Stored under the field name kOrderId while the accessors call it orderId. Gson maps
         * fields by name, so renaming this field would leave already-cached entries without an
         * order id.
         */
        private String kOrderId;
        private String purchaseData;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getOrderId() {
            return kOrderId;
        }

        public void setOrderId(String orderId) {
            this.kOrderId = orderId;
        }

        public String getPurchaseData() {
            return purchaseData;
        }

        public void setPurchaseData(String purchaseData) {
            this.purchaseData = purchaseData;
        }

        public NoPayOrdersBean(String orderId, String purchaseData) {
            this.kOrderId = orderId;
            this.purchaseData = purchaseData;
        }
    }
}
