/*
 * Supplies pages to a zhpan banner view. Every view type inflates item_discover_banner_child, and
 * each holder is given a corner radius in pixels. Data binding is left to
 * DiscoverBannerViewHolder.
 */
package com.teltavik.manga.page.discover.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.page.discover.bean.DiscoverBannerBean;
import com.zhpan.bannerview.BaseBannerAdapter;

public class DiscoverBannerAdapter extends BaseBannerAdapter<DiscoverBannerBean, DiscoverBannerViewHolder> {

    /**
     * Stays 0, meaning square corners, when the no-argument constructor is used.
     */
    private int mCornerRadius = 0;

    public DiscoverBannerAdapter() {

    }

    public DiscoverBannerAdapter(int cornerRadius) {
        // Converts the radius from dp to pixels once, so each holder gets a ready pixel value.
        mCornerRadius = ConvertUtils.dp2px(cornerRadius);
    }

    @Override
    protected void onBind(DiscoverBannerViewHolder holder, DiscoverBannerBean data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public DiscoverBannerViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new DiscoverBannerViewHolder(itemView, mCornerRadius);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_discover_banner_child;
    }

}
