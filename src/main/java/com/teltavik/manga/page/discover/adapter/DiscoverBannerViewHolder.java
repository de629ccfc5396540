/*
 * Binds one banner page. It finds the rounded cover image, applies the pixel corner radius given
 * at construction, and loads the cover with Glide, showing the default banner drawable while
 * loading and on error.
 */
package com.teltavik.manga.page.discover.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.manga.R;
import com.teltavik.manga.page.discover.bean.DiscoverBannerBean;
import com.zhpan.bannerview.BaseViewHolder;

public class DiscoverBannerViewHolder extends BaseViewHolder<DiscoverBannerBean> {

    private final int mCornerRadius;

    public DiscoverBannerViewHolder(View itemView, int cornerRadius) {
        super(itemView);
        mCornerRadius = cornerRadius;
    }

    @Override
    public void bindData(DiscoverBannerBean data, int position, int pageSize) {
        // The view is found again on every bind through the base class's findView instead of being
        // stored in a field.
        RoundedImageView ivCover = findView(R.id.iv_cover);
        ivCover.setCornerRadius(mCornerRadius);

        // Glide.with(view) ties the request to the lifecycle of the view's host.
        Glide.with(ivCover)
                .load(data.getCover())
                .placeholder(R.drawable.bg_banner_default)
                .error(R.drawable.bg_banner_default)
                .into(ivCover);
    }
}
