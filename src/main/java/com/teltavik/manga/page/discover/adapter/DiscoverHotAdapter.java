/*
 * Shows a list of books as cover, name and one count line. A flag set in reset picks that line for
 * every row: a read count with an eye icon, or a score with a star. reset replaces the whole list
 * and redraws. onBindViewHolder binds each row, sets its edge padding by position and forwards
 * clicks to an optional listener.
 */
package com.teltavik.manga.page.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltavik.manga.R;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;

import java.util.ArrayList;
import java.util.List;

public class DiscoverHotAdapter extends RecyclerView.Adapter<DiscoverHotAdapter.ItemViewHolder> {
    /**
     * reset copies the caller's elements into this list, so later changes to the caller's list do
     * not show until the next reset.
     */
    private List<DiscoverItemBean> mBookItems = new ArrayList<>();

    private boolean isShowScan;

    /**
     * Pixels converted from 13.5dp, used as the outer padding of the rows at either end.
     */
    private int mPadding = ConvertUtils.dp2px(13.5f);
    private RequestOptions mGlideOptions;

    public DiscoverHotAdapter() {
        mGlideOptions = new RequestOptions()
                .placeholder(R.drawable.cover_default_img)
                .error(R.drawable.cover_default_img);
    }

    /**
     * Replaces all rows and redraws; items must not be null, and an empty list leaves no rows.
     */
    public void reset(boolean isShowScan, List<DiscoverItemBean> items) {
        this.isShowScan = isShowScan;
        this.mBookItems.clear();
        this.mBookItems.addAll(items);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DiscoverHotAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_section_hot_child, parent, false);
        return new DiscoverHotAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverHotAdapter.ItemViewHolder holder, int position) {
        final DiscoverItemBean item = mBookItems.get(position);
        holder.bindView(item, isShowScan, mGlideOptions);

        // Positions 0 and 1 get left padding, the last two get right padding, and all others get
        // none. With 6 items, rows 0 and 1 pad left and rows 4 and 5 pad right; with 3 items, row
        // 2 pads right. The left case is checked first, so with 2 items neither row gets right
        // padding. Padding is set on every bind because holders are recycled.
        if (position <= 1) {
            holder.itemView.setPadding(mPadding, 0, 0, 0);
        } else if (position >= getItemCount() - 2) {
            holder.itemView.setPadding(0, 0, mPadding, 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }

        // The listener field is read at click time, so a listener set after binding still gets
        // clicks.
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

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, DiscoverItemBean bookItem);
    }

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnRecyclerItemClickListener = listener;
    }

    /**
     * Returns null for any position outside 0 to size-1.
     */
    public DiscoverItemBean getBookItem(int position) {
        if (position < mBookItems.size() && position >= 0) {
            return mBookItems.get(position);
        }
        return null;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvCount;
        private ImageView ivCover;
        private ImageView ivCount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCount = itemView.findViewById(R.id.tv_count);

            ivCover = itemView.findViewById(R.id.iv_cover);
            ivCount = itemView.findViewById(R.id.iv_count);
        }

        public void bindView(final DiscoverItemBean item, boolean isShowScan, RequestOptions glideOptions) {
            Glide.with(ivCover.getContext()).load(item.getCover()).apply(glideOptions).into(ivCover);

            tvName.setText(item.getBookName());

            if (isShowScan) {
                ivCount.setImageResource(R.drawable.ic_eye_see_num);
                tvCount.setText(item.getNowReadCount());
            } else {
                ivCount.setImageResource(R.drawable.ic_star_score);
                tvCount.setText(item.getScore());
            }
        }
    }
}
