/*
 * Describes the top-up catalogue: a first-purchase flag and a list of product items.
 * TopUpPresenter.getOrder reads an item's type, productId and price to start a payment.
 */
package com.teltavik.manga.page.mine.bean;

import java.util.List;

public class ProductData {
    private boolean isFirstBuy;
    private List<ItemsBean> items;

    public boolean isIsFirstBuy() {
        return isFirstBuy;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String productId;
        private int type;
        private String coinValue;
        private String bonusValue;
        /**
         * percent is the only numeric amount in an item; the coin, bonus and price values are
         * strings.
         */
        private int percent;
        private String price;

        public String getProductId() {
            return productId;
        }

        public int getType() {
            return type;
        }

        public String getCoinValue() {
            return coinValue;
        }

        public String getBonusValue() {
            return bonusValue;
        }

        public int getPercent() {
            return percent;
        }

        public String getPrice() {
            return price;
        }
    }
}
