/*
 * Backs a list of discovery entries, where callers load the first page with reset and append later
 * pages with addAll, and each call also records whether more data remains. onCreateViewHolder
 * inflates one row layout, and ItemViewHolder.bindView fills it. The row shows either a read count
 * or a score, chosen by the mode fixed at construction. An end-of-list marker appears under the
 * last row only when no more data is expected. Row taps go to an optional listener, along with the
 * position and bean captured when the row was bound.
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
import com.teltavik.manga.base.utils.StringToListUtils;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;

import java.util.ArrayList;
import java.util.List;

public class DiscoverListAdapter extends RecyclerView.Adapter<DiscoverListAdapter.ItemViewHolder> {

    private List<DiscoverItemBean> mBookItems;

    /*
     *  body mode
     * @param   true: shows read number
     *       false: shows score
     * */
    private boolean isShowScan;
    /**
     * Set by both reset and addAll, and read only when the last row is bound, to decide whether
     * the end marker shows.
     */
    private boolean hasMoreData;

    /**
     * Shared by every row's cover load, so the default cover drawable shows while loading and also
     * replaces a failed load.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.cover_default_img)
            .error(R.drawable.cover_default_img);

    /**
     * The display mode is fixed for the adapter's life because no setter exists, so switching
     * between read count and score means creating another adapter.
     */
    public DiscoverListAdapter(boolean isShowScan) {
        this.isShowScan = isShowScan;
        mBookItems = new ArrayList<>();
    }

    /**
     * Replaces the contents and redraws every row; the elements are copied into the adapter's own
     * list, so later structural changes to the caller's list don't reach the adapter.
     */
    public void reset(List<DiscoverItemBean> items, boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        mBookItems.clear();
        mBookItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends a page; because notifyDataSetChanged rebinds all rows, the row that was last before
     * this call is bound again and hides its end marker.
     */
    public void addAll(List<DiscoverItemBean> items, boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        mBookItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        final DiscoverItemBean bean = mBookItems.get(position);
        holder.bindView(position, bean);
        // The listener is checked for null at click time rather than at bind time, so a listener
        // set after rows are shown still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (mOnRecyclerItemClickListener != null) {
                mOnRecyclerItemClickListener.onItemClick(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBookItems != null ? mBookItems.size() : 0;
    }

    /**
     * Inner (non-static) so bindView can read the adapter's options, isShowScan, mBookItems and
     * hasMoreData directly.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCover;
        private TextView tvName;
        private TextView tvCount;
        private ImageView ivCount;
        private TextView tvState;
        private TextView tvTypes;
        private TextView tvIntro;
        private View mRecyclerEnd;

        public ItemViewHolder(View view) {
            super(view);
            ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            ivCount = view.findViewById(R.id.iv_count);
            tvState = view.findViewById(R.id.tv_state);
            tvTypes = view.findViewById(R.id.tv_types);
            tvIntro = view.findViewById(R.id.tv_intro);
            mRecyclerEnd = view.findViewById(R.id.recycler_end);
        }

        public void bindView(int position, DiscoverItemBean bean) {

            Glide.with(itemView.getContext()).load(bean.getCover()).apply(options).into(ivCover);
            tvName.setText(bean.getBookName());
            tvState.setText(bean.getStateName());
            // Joins the type names into one line with a middle dot between each pair.
            tvTypes.setText(StringToListUtils.listToString(bean.getTypes(), '\u00b7'));
            // With isShowScan true the row shows the eye icon next to getNowReadCount(); with
            // false it shows the star icon next to getScore().
            if (isShowScan) {
                ivCount.setImageResource(R.drawable.ic_eye_see_num);
                tvCount.setText(bean.getNowReadCount());
            } else {
                ivCount.setImageResource(R.drawable.ic_star_score);
                tvCount.setText(bean.getScore());
            }
            tvIntro.setText(bean.getIntro().trim());

            // Example: with 20 rows and hasMoreData false, only position 19 shows the end marker.
            // Every other position sets it to GONE, which also clears it on recycled views that
            // showed it before.
            if (position == mBookItems.size() - 1) {
                mRecyclerEnd.setVisibility(hasMoreData ? View.GONE : View.VISIBLE);
            } else {
                mRecyclerEnd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Single optional receiver for row taps; while it is null, taps do nothing.
     */
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public interface OnRecyclerItemClickListener {

        void onItemClick(int position, DiscoverItemBean item);
    }
}
