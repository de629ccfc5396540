/*
 * Order parameters from the web page: the outer object wraps a value that holds the order type,
 * product id and price, all as strings.
 */
package com.teltavik.manga.page.h5.bean;

/**
 * H5 下单参数
 */
public class H5OrderInfoBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private String type;
        private String productId;
        private String price;

        public String getType() {
            return type;
        }

        public String getProductId() {
            return productId;
        }

        public String getPrice() {
            return price;
        }
    }
}
