/*
 * Wraps a list of income rule rows, each holding a consumed value, a proportion and an income.
 */
package com.teltavik.manga.page.mine.bean;

import java.util.List;

public class IncomeRule {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * All three values stay strings, so any arithmetic needs parsing first.
     */
    public static class ItemsBean {
        private String consumed;
        private String proportion;
        private String income;

        public String getConsumed() {
            return consumed;
        }

        public String getProportion() {
            return proportion;
        }

        public String getIncome() {
            return income;
        }
    }
}
