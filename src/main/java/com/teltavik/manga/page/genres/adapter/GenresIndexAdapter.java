/*
 * Feeds a RecyclerView with the book entries of one genre. Each row shows the cover, name, intro,
 * read count, state and the genre name given to the constructor. Callers replace the list with
 * reset or append a page with addAll, and both record whether another page exists, which decides
 * whether the last row shows its end marker. The first ten rows also get a rank badge from a fixed
 * drawable array, and a click on any row goes to the optional listener with its position and item.
 */
package com.teltavik.manga.page.genres.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.teltavik.manga.R;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;

import java.util.ArrayList;
import java.util.List;

public class GenresIndexAdapter extends RecyclerView.Adapter<GenresIndexAdapter.ItemViewHolder> {
    private String mGenresName;
    private final List<DiscoverItemBean> mBookItems;
    private GenresIndexAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * 2.5dp converted to pixels once in the constructor, and applied only as top padding of the
     * first row.
     */
    private int mPadding;

    /**
     * Set by every reset and addAll, and read only while binding the last row, where false makes
     * the end marker visible.
     */
    private boolean hasMoreData;// 是否还有下一页
    /**
     * Indexed by row position, so the array length is the cutoff: positions 0 to 9 get a badge,
     * and position 10 onward hides it.
     */
    private int[] mOrderResArr = new int[]{R.drawable.ic_genres_order_1, R.drawable.ic_genres_order_2,
            R.drawable.ic_genres_order_3, R.drawable.ic_genres_order_4, R.drawable.ic_genres_order_5,
            R.drawable.ic_genres_order_6, R.drawable.ic_genres_order_7, R.drawable.ic_genres_order_8,
            R.drawable.ic_genres_order_9, R.drawable.ic_genres_order_10};

    public GenresIndexAdapter(String genresName) {
        this.mGenresName = genresName;
        mBookItems = new ArrayList<>();
        mPadding = ConvertUtils.dp2px(2.5f);
    }

    public void reset(List<DiscoverItemBean> bookItems, boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        mBookItems.clear();
        mBookItems.addAll(bookItems);
        // Every row is rebound because the end marker depends on both hasMoreData and the list
        // size.
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing and still rebinds everything, so the row that used to be last hides
     * its end marker. An empty page still updates hasMoreData, which lets the marker appear on the
     * current last row.
     */
    public void addAll(List<DiscoverItemBean> bookItems, boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        mBookItems.addAll(bookItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GenresIndexAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genres_index, parent, false);
        return new GenresIndexAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GenresIndexAdapter.ItemViewHolder holder, int position) {
        DiscoverItemBean bookItem = mBookItems.get(position);
        holder.bindView(position, bookItem);
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks. The position passed on is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, bookItem);
            }
        });

        // Padding is set in both branches because holders are recycled, and a holder that once
        // showed row 0 would otherwise keep its top padding.
        if (position <= 0) {
            holder.itemView.setPadding(0, mPadding, 0, 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return mBookItems != null ? mBookItems.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, DiscoverItemBean bookItem);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivOrder, ivCover;
        private TextView tvName, tvIntro, tvCount, tvState, tvTypes;
        private View mRecyclerEnd;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivOrder = itemView.findViewById(R.id.iv_order);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            tvIntro = itemView.findViewById(R.id.tv_intro);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvState = itemView.findViewById(R.id.tv_state);
            tvTypes = itemView.findViewById(R.id.tv_types);
            mRecyclerEnd = itemView.findViewById(R.id.recycler_end);
        }

        public void bindView(int position, DiscoverItemBean bookItem) {
            tvName.setText(bookItem.getBookName());
            tvIntro.setText(bookItem.getIntro());
            tvState.setText(bookItem.getStateName());
            tvCount.setText(bookItem.getNowReadCount());
            tvState.setText(bookItem.getStateName());
            tvTypes.setText(mGenresName);
            // Glide loads the cover asynchronously and shows the default cover while loading and
            // when the load fails.
            Glide.with(ivCover.getContext())
                    .load(bookItem.getCover())
                    .placeholder(R.drawable.cover_default_img)
                    .error(R.drawable.cover_default_img)
                    .into(ivCover);

            if (position < mOrderResArr.length) {
                ivOrder.setVisibility(View.VISIBLE);
                ivOrder.setImageResource(mOrderResArr[position]);
            } else {
                ivOrder.setVisibility(View.GONE);
            }

            // Only the last row can show the end marker, and only when no further page exists. For
            // example, with 30 items and hasMoreData false, row 29 shows it and rows 0 to 28 hide
            // it.
            if (position == mBookItems.size() - 1) {
                mRecyclerEnd.setVisibility(hasMoreData ? View.GONE : View.VISIBLE);
            } else {
                mRecyclerEnd.setVisibility(View.GONE);
            }
        }
    }
}
