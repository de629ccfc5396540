/*
 * Renders hot search tags as chips and gives the first two chips a hot icon, the main tab text
 * color and a hot background. reset replaces all tags and redraws the list. On bind, each row is
 * styled by its position and given its name. A tap passes the position and tag to the listener, if
 * one is set.
 */
package com.teltavik.manga.page.search.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.manga.R;
import com.teltavik.manga.application.MyApplication;
import com.teltavik.manga.page.search.bean.SearchHotBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索热门Tags
 */
public class SearchHotTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnTagClickListener mOnTagClickListener;
    /**
     * Tags being shown. reset replaces the contents of this list, not the list object.
     */
    private List<SearchHotBean> mHotItems = new ArrayList<>();

    /**
     * tagItems must not be null. An empty list clears every tag.
     */
    public void reset(List<SearchHotBean> tagItems) {
        mHotItems.clear();
        mHotItems.addAll(tagItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot_tag, parent, false);
        return new TagViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchHotBean hotTagItem = mHotItems.get(position);
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        tagViewHolder.bindView(position, hotTagItem);
        // The position and tag come from this bind, so a recycled view reports the row it now
        // shows.
        tagViewHolder.itemView.setOnClickListener(v -> {
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick(position, hotTagItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHotItems.size();
    }

    private static class TagViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private ImageView ivHot;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivHot = itemView.findViewById(R.id.iv_hot);
        }

        public void bindView(int position, SearchHotBean hotTagItem) {
            // Positions 0 and 1 get the hot style and every later position gets the normal style.
            // Both branches set icon visibility, text color and background, so a recycled view
            // never keeps the previous row's look.
            if (position <= 1) {
                ivHot.setVisibility(View.VISIBLE);
                // The color is resolved through the application context instead of the view's
                // context.
                tvName.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.tab_text_main));
                itemView.setBackgroundResource(R.drawable.bg_search_tag_hot);
            } else {
                ivHot.setVisibility(View.GONE);
                tvName.setTextColor(Color.parseColor("#292828"));
                itemView.setBackgroundResource(R.drawable.bg_search_tag_normal);
            }
            tvName.setText(hotTagItem.getName());
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {

        void onTagClick(int position, SearchHotBean hotTagItem);
    }
}
