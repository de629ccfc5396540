/*
 * Shows category tags in a RecyclerView whose row layout is passed to the constructor. Each row
 * shows the tag name on one of five colors chosen by position modulo 5, plus its cover. isViewAll
 * decides where the edge padding goes: top and bottom edges in view-all mode, left and right edges
 * otherwise. A click passes the position and tag to the listener, and getItem gives bounds-checked
 * access to the tags.
 */
package com.teltavik.manga.page.discover.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.teltavik.manga.R;
import com.teltavik.manga.page.discover.bean.CategoryTagBean;

import java.util.ArrayList;
import java.util.List;

public class ClassifyTagAdapter extends RecyclerView.Adapter<ClassifyTagAdapter.ItemViewHolder> {

    private List<CategoryTagBean> mTags;
    private boolean isViewAll;
    private int mResource;
    /**
     * 20dp in view-all mode, where only half of it is applied on top, and 17.5dp otherwise.
     */
    private int mPadding;
    private int[] mBgColorArr = new int[]{Color.parseColor("#C99C2727"), Color.parseColor("#C988279C"),
            Color.parseColor("#C9185E41"), Color.parseColor("#C927519C"), Color.parseColor("#C9784217")};
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public interface OnRecyclerItemClickListener {
        void onItemClick(int pos, CategoryTagBean category);
    }

    public ClassifyTagAdapter(boolean isViewAll, int resource) {
        this.isViewAll = isViewAll;
        this.mResource = resource;
        mTags = new ArrayList<>();
        if (isViewAll) {
            mPadding = ConvertUtils.dp2px(20f);
        } else {
            mPadding = ConvertUtils.dp2px(17.5f);
        }
    }

    public void reset(List<CategoryTagBean> tags) {
        mTags.clear();
        mTags.addAll(tags);
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mResource, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        CategoryTagBean tag = mTags.get(position);
        holder.bindView(tag, mBgColorArr[position % 5]);
        // Positions 0 and 1 both get the leading padding; in view-all mode with 20dp each gets
        // 10dp on top.
        if (position <= 1) {
            if (isViewAll) {
                holder.itemView.setPadding(0, mPadding / 2, 0, 0);
            } else {
                holder.itemView.setPadding(mPadding, 0, 0, 0);
            }

        } else if (position >= getItemCount() - 1) {
            if (isViewAll) {
                holder.itemView.setPadding(0, 0, 0, mPadding);
            } else {
                holder.itemView.setPadding(0, 0, mPadding, 0);
            }
        } else {
            // Clears the padding explicitly so a recycled view does not keep the padding from its
            // earlier position.
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        holder.itemView.setOnClickListener(v -> {
            if (mOnRecyclerItemClickListener != null) {
                mOnRecyclerItemClickListener.onItemClick(position, tag);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTags != null ? mTags.size() : 0;
    }

    public CategoryTagBean getItem(int pos) {
        // Returns null for any position outside the list instead of throwing.
        if (pos < mTags.size() && pos >= 0)
            return mTags.get(pos);
        return null;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * A static class that cannot see the adapter's state, so the background color is passed in
     * through bindView.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private ImageView ivCover;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            ivCover = itemView.findViewById(R.id.iv_cover);
        }

        public void bindView(CategoryTagBean tag, int bgColor) {
            tvName.setText(tag.getName());
            tvName.setBackgroundColor(bgColor);
            Glide.with(ivCover.getContext()).load(tag.getCover()).into(ivCover);
        }
    }
}
