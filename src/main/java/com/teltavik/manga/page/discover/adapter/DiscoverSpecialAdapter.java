/*
 * Feeds a strip of cover images for one discovery section: reset swaps in the whole list, each
 * item shows only its cover, and taps pass the position and item to an optional listener. Each
 * item's start and end margins are set by its position, so the strip gets a wider 15 dp inset at
 * both ends and 5 dp on each side between covers.
 */
package com.teltavik.manga.page.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltavik.manga.R;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新发现 -> 新频道 Adapter
 */
public class DiscoverSpecialAdapter extends RecyclerView.Adapter<DiscoverSpecialAdapter.ItemViewHolder> {

    private List<DiscoverItemBean> mBookItems;
    /**
     * Converted from dp to pixels once here, then reused on every bind.
     */
    private final int mMargin_15;
    private final int mMargin_5;
    private RequestOptions mGlideOptions;

    public DiscoverSpecialAdapter() {
        mBookItems = new ArrayList<>();
        mMargin_15 = ConvertUtils.dp2px(15);
        mMargin_5 = ConvertUtils.dp2px(5);
        // Built once and passed into each bindView, so the default cover shows both while loading
        // and on failure.
        mGlideOptions = new RequestOptions()
                .placeholder(R.drawable.cover_default_img)
                .error(R.drawable.cover_default_img);
    }

    /**
     * Replaces all items and redraws; this adapter has no append, so each update supplies the full
     * list.
     */
    public void reset(List<DiscoverItemBean> items) {
        mBookItems.clear();
        mBookItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_section_special_child, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        final DiscoverItemBean item = mBookItems.get(position);
        holder.bindView(item, mGlideOptions);

        // The layout params are cast to MarginLayoutParams and changed in place, so the item
        // layout's parent must give margin-capable params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Example with 4 items: position 0 gets start 15 dp and end 5 dp, positions 1 and 2 get 5
        // and 5, and position 3 gets 5 and 15, so neighbouring covers sit 10 dp apart. Every
        // branch sets both sides, so recycled views never keep margins from an earlier position.
        // With one item only this first branch runs, giving 15 dp start and 5 dp end.
        if (position == 0) {
            layoutParams.setMarginStart(mMargin_15);
            layoutParams.setMarginEnd(mMargin_5);
        } else if (position == getItemCount() - 1) {
            layoutParams.setMarginStart(mMargin_5);
            layoutParams.setMarginEnd(mMargin_15);
        } else {
            layoutParams.setMarginStart(mMargin_5);
            layoutParams.setMarginEnd(mMargin_5);
        }
        // The listener field is read at click time, so setting it after binding still takes
        // effect.
        holder.itemView.setOnClickListener(v -> {
            if (mOnRecyclerItemClickListener != null) {
                mOnRecyclerItemClickListener.onItemClick(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBookItems != null ? mBookItems.size() : 0;
    }

    /**
     * Static holder, so the Glide options arrive as a parameter instead of being read from the
     * adapter.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCover;

        public ItemViewHolder(View view) {
            super(view);
            ivCover = view.findViewById(R.id.iv_cover);
        }

        public void bindView(DiscoverItemBean item, RequestOptions options) {
            Glide.with(ivCover.getContext()).load(item.getCover()).apply(options).into(ivCover);
        }
    }

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public interface OnRecyclerItemClickListener {

        void onItemClick(int position, DiscoverItemBean item);
    }
}
