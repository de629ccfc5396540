/*
 * Drives a list of genre tags in which one entry is highlighted with the theme color and a
 * background. The selection is held as a position. reset and setSelectedGenresId turn a genre id
 * into that position by linear search, falling back to the first entry when the id is absent. Any
 * change of selection rebinds every row so the old highlight is cleared. Clicks only go to the
 * optional listener; the adapter does not move the selection on click by itself.
 */
package com.teltavik.manga.page.genres.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.StringUtil;
import com.teltavik.manga.page.genres.bean.GenresTagBean;

import java.util.ArrayList;
import java.util.List;

public class GenresTabAdapter extends RecyclerView.Adapter<GenresTabAdapter.ItemViewHolder> {
    private final List<GenresTagBean> mItems;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index into mItems of the highlighted tag; it starts at 0, so the first entry is highlighted
     * until an id is chosen.
     */
    private int mSelectedPosition = 0;
    private int mMargin;

    public GenresTabAdapter() {
        mItems = new ArrayList<>();
        mMargin = ConvertUtils.dp2px(10f);
    }

    /**
     * The items are replaced before the lookup because getSelectedPosition searches mItems, so the
     * id is matched against the new list.
     */
    public void reset(int genresId, List<GenresTagBean> genresTagBeans) {
        mItems.clear();
        mItems.addAll(genresTagBeans);
        mSelectedPosition = getSelectedPosition(genresId);
        notifyDataSetChanged();
    }

    public void setSelectedGenresId(int genresId) {
        setSelectedPosition(getSelectedPosition(genresId));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Returns the first index whose cid matches, or 0 when none does or the list is empty. For
     * example, with cids 5, 8 and 12, cid 8 gives 1 and cid 99 gives 0.
     */
    private int getSelectedPosition(int cid) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getCid() == cid) {
                return i;
            }
        }

        return 0;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    @NonNull
    @Override
    public GenresTabAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genres_tab, parent, false);
        return new GenresTabAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GenresTabAdapter.ItemViewHolder holder, int position) {
        GenresTagBean genresTagBean = mItems.get(position);
        holder.bindView(genresTagBean, position, mSelectedPosition);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, genresTagBean);
            }
        });

        // The cast relies on the parent supplying MarginLayoutParams. Both branches assign
        // topMargin because recycled holders would otherwise keep the first row's 10dp margin.
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) holder.itemView.getLayoutParams();
        if (position <= 0) {
            marginLayoutParams.topMargin = mMargin;
        } else {
            marginLayoutParams.topMargin = 0;
        }
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, GenresTagBean genresTagBean);
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView tvHot;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHot = itemView.findViewById(R.id.iv_hot);
            tvName = itemView.findViewById(R.id.tv_name);
        }

        public void bindView(GenresTagBean genresTagBean, int position, int selectedPosition) {
            // The hot icon is shown only for positions 0 and 1.
            tvHot.setVisibility(position <= 1 ? View.VISIBLE : View.GONE);
            // Names that StringUtil.wordCount counts as one word or fewer are limited to one line;
            // all others get two lines.
            int count = StringUtil.wordCount(genresTagBean.getName());
            if (count <= 1) {
                tvName.setMaxLines(1);
            } else {
                tvName.setMaxLines(2);
            }
            tvName.setText(genresTagBean.getName());
            if (selectedPosition == position) {
                int color = ContextCompat.getColor(tvName.getContext(), R.color.theme_color);
                tvName.setTextColor(color);
                itemView.setBackgroundResource(R.drawable.bg_genres_tab);
            } else {
                int color = ContextCompat.getColor(tvName.getContext(), R.color.tab_text_secondary);
                tvName.setTextColor(color);
                // Resource 0 removes the background, so a recycled holder that was selected loses
                // its highlight.
                itemView.setBackgroundResource(0);
            }
        }
    }
}
