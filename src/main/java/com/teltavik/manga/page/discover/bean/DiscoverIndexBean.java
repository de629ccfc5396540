/*
 * Read-only tree for the discover page. The top list holds sections, each with its own banners and
 * a list of typed groups, and each group has a type id and name, its banners and its book items.
 * Every list starts as null until it is filled, since no field is initialised here.
 */
package com.teltavik.manga.page.discover.bean;

import java.util.List;

public class DiscoverIndexBean {
    private List<ItemsBeanXX> items;

    public List<ItemsBeanXX> getItems() {
        return items;
    }

    public static class ItemsBeanXX {
        private List<DiscoverBannerBean> banners;
        private List<ItemsBeanX> items;

        public List<DiscoverBannerBean> getBanners() {
            return banners;
        }

        public List<ItemsBeanX> getItems() {
            return items;
        }

        public static class ItemsBeanX {
            private int typeId;
            private String typeName;
            private List<DiscoverBannerBean> banners;
            private List<DiscoverItemBean> items;

            public int getTypeId() {
                return typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public List<DiscoverBannerBean> getBanners() {
                return banners;
            }

            public List<DiscoverItemBean> getItems() {
                return items;
            }
        }
    }
}
