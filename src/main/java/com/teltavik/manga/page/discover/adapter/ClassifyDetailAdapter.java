/*
 * Shows books in a RecyclerView, one row each with name, intro, state, star score and a cover
 * loaded by Glide with a default image as placeholder and on error. reset replaces the rows and
 * addAll appends a further page. Both record whether more pages exist, and the last row uses that
 * flag to show or hide an end-of-list marker. A row click passes its position and item to the
 * listener.
 */
package com.teltavik.manga.page.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltavik.manga.R;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;

import java.util.ArrayList;
import java.util.List;

public class ClassifyDetailAdapter extends RecyclerView.Adapter<ClassifyDetailAdapter.ItemViewHolder> {

    private final List<DiscoverItemBean> mBookItems = new ArrayList<>();
    private final RequestOptions mGlideOptions;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    /**
     * Written by each reset or addAll call and read only when the last row is bound.
     */
    private boolean hasMoreData;

    public interface OnRecyclerItemClickListener {
        void onItemClick(int pos, DiscoverItemBean item);
    }

    public ClassifyDetailAdapter() {
        mGlideOptions = new RequestOptions()
                .placeholder(R.drawable.cover_default_img)
                .error(R.drawable.cover_default_img);
    }

    public void reset(List<DiscoverItemBean> tags, boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        mBookItems.clear();
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not change the rows. ArrayList.addAll throws on a null list.
        mBookItems.addAll(tags);
        notifyDataSetChanged();
    }

    public void addAll(List<DiscoverItemBean> bookItems, boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        mBookItems.addAll(bookItems);
        // A full refresh is needed here and not an insert notice: the old last row must be rebound
        // so its end marker is hidden once it stops being last.
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_classify_detail, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final DiscoverItemBean bookItem = mBookItems.get(position);
        holder.bindView(position, bookItem, mGlideOptions);
        // The position is captured at bind time. This stays correct because every data change
        // rebinds all rows.
        holder.itemView.setOnClickListener(v -> {
            if (mOnRecyclerItemClickListener != null) {
                mOnRecyclerItemClickListener.onItemClick(position, bookItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBookItems != null ? mBookItems.size() : 0;
    }


    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * An inner class, so bindView can read the adapter's mBookItems and hasMoreData.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvIntro;
        private TextView tvState;
        private TextView tvCount;
        private ImageView ivCover;
        private ImageView ivCount;
        private View mRecyclerEnd;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvIntro = itemView.findViewById(R.id.tv_intro);
            tvState = itemView.findViewById(R.id.tv_state);
            tvCount = itemView.findViewById(R.id.tv_count);
            ivCover = itemView.findViewById(R.id.iv_cover);
            ivCount = itemView.findViewById(R.id.iv_count);
            mRecyclerEnd = itemView.findViewById(R.id.recycler_end);
        }

        public void bindView(int position, DiscoverItemBean item, RequestOptions glideOptions) {
            tvName.setText(item.getBookName());
            tvIntro.setText(item.getIntro());
            tvState.setText(item.getStateName());
            ivCount.setImageResource(R.drawable.ic_star_score);
            tvCount.setText(item.getScore());
            Glide.with(ivCover.getContext()).load(item.getCover()).apply(glideOptions).into(ivCover);
            // With 10 items only position 9 can show the marker, and only when hasMoreData is
            // false. Every other row hides it so a recycled view does not keep it.
            if (position == mBookItems.size() - 1) {
                mRecyclerEnd.setVisibility(hasMoreData ? View.GONE : View.VISIBLE);
            } else mRecyclerEnd.setVisibility(View.GONE);
        }
    }
}
