/*
 * Binds the top level of a two-level recommendation list in the node adapter, as view type 0: a
 * rounded book cover plus a recommend badge shown only for recommended entries. Tapping a
 * collapsed node expands it and collapses any other open one, while tapping an expanded node does
 * nothing.
 */
package com.teltavik.manga.page.novel.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.page.novel.bean.RootRecommendBean;

public class RootRecommendProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_item_recommend_root;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        // The cast assumes every node of view type 0 is a RootRecommendBean; any other node throws
        // ClassCastException.
        RootRecommendBean mEntity = (RootRecommendBean) baseNode;

        AppCompatImageView ivImage = baseViewHolder.getView(R.id.iv_image);
        LinearLayoutCompat llRecommend = baseViewHolder.getView(R.id.ll_recommend);

        ImageLoaderUtils.loadRoundBookCoverImage(getContext(), ivImage, mEntity.getCover(), 4);

        // Set both ways because holders are recycled and would otherwise keep the last row's
        // badge.
        if (mEntity.isRecommend()) {
            llRecommend.setVisibility(View.VISIBLE);
        } else {
            llRecommend.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder, View view, BaseNode mEntity, int position) {
        RootRecommendBean baseNode = (RootRecommendBean) mEntity;
        if (!baseNode.isExpanded()) {
            if (baseNode.isExpanded()) {
                getAdapter().collapse(position);
            } else {
                getAdapter().expandAndCollapseOther(position);
            }
        }
    }

}
