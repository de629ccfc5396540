/*
 * Library page data: a list of library items together with one banner that uses the discover
 * page's banner type.
 */
package com.teltavik.manga.page.library.bean;

import com.teltavik.manga.page.discover.bean.DiscoverBannerBean;

import java.util.List;

public class LibraryData {
    private List<LibraryItem> items;
    private DiscoverBannerBean banner;

    public List<LibraryItem> getItems() {
        return items;
    }

    public DiscoverBannerBean getBanner() {
        return banner;
    }
}
