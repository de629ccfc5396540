/*
 * Shows recommended books as full cards, each with a cover, tag, name, intro, read count, score
 * and a library button, and forwards user actions to one optional listener. reset loads the list,
 * and setInLibrary flips one item's library flag and redraws, so that card's button changes.
 * Position decides extra elements: the header appears only above the first card and the
 * discover-more button only on the last. The skip and discover-more handlers are wired once per
 * holder. The cover, start-read and add-to-library handlers are set again on each bind, so they
 * capture that card's bean and position.
 */
package com.teltavik.manga.page.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltavik.manga.R;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新发现 -> 推荐 Adapter
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ItemViewHolder> {

    private List<DiscoverItemBean> mItems;

    public RecommendAdapter() {
        mItems = new ArrayList<>();
    }

    /**
     * Replaces all items with the given list and redraws every card.
     */
    public void reset(List<DiscoverItemBean> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.bindView(mItems.get(position), position);
    }

    /**
     * Changes the bean in place, so the flag persists through later binds; position must be within
     * the list or the get call throws. Example: setInLibrary(2, true) redraws card 2 with a
     * disabled button reading in_library.
     */
    public void setInLibrary(int position, boolean inLibrary) {
        mItems.get(position).setOnLibrary(inLibrary);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * Inner so its handlers and bindView can reach mOnRecyclerItemClickListener and getItemCount.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private View mHeader;

        private ImageView ivCover;
        private TextView tvType;
        private TextView tvName;
        private TextView tvIntro;

        private TextView tvScanCount;
        private TextView tvScoreCount;

        private TextView tvStartRead;
        private TextView tvAddToLibrary;
        private TextView tvDiscoverMore;

        public ItemViewHolder(View view) {
            super(view);
            mHeader = view.findViewById(R.id.ll_header);
            ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvIntro = (TextView) view.findViewById(R.id.tv_intro);

            tvScanCount = view.findViewById(R.id.tv_scan_count);
            tvScoreCount = view.findViewById(R.id.tv_score_count);

            tvStartRead = view.findViewById(R.id.tv_start_read);
            tvAddToLibrary = view.findViewById(R.id.tv_add_library);
            tvDiscoverMore = view.findViewById(R.id.tv_discover_more);

            // These two handlers don't depend on the item, so they are set once when the holder is
            // created and read the listener field at click time.
            view.findViewById(R.id.tv_skip).setOnClickListener(v -> {
                if (mOnRecyclerItemClickListener != null) {
                    mOnRecyclerItemClickListener.onSkip();
                }
            });

            tvDiscoverMore.setOnClickListener(v -> {
                if (mOnRecyclerItemClickListener != null) {
                    mOnRecyclerItemClickListener.onDiscoverMore();
                }
            });
        }

        public void bindView(DiscoverItemBean discoverItemBean, int position) {

            // Example with 3 cards: the header shows only on position 0 and discover-more only on
            // position 2; with a single card, both show on that card.
            mHeader.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            tvDiscoverMore.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

            tvType.setText(discoverItemBean.getTagName());
            tvName.setText(discoverItemBean.getBookName());
            tvIntro.setText(discoverItemBean.getIntro());

            tvScanCount.setText(discoverItemBean.getNowReadCount());
            tvScoreCount.setText(discoverItemBean.getScore());

            // Both branches set the enabled state and the text, so a recycled view never keeps the
            // button state of the card it showed before.
            if (discoverItemBean.isOnLibrary()) {
                tvAddToLibrary.setEnabled(false);
                tvAddToLibrary.setText(R.string.in_library);
            } else {
                tvAddToLibrary.setEnabled(true);
                tvAddToLibrary.setText(R.string.add_to_library);
            }

            // A failed load shows bg_banner_default, not the default cover used as the
            // placeholder.
            Glide.with(itemView.getContext())
                    .load(discoverItemBean.getCover())
                    .placeholder(R.drawable.cover_default_img)
                    .error(R.drawable.bg_banner_default)
                    .into(ivCover);

            // Swallows clicks on the info area
            itemView.findViewById(R.id.ll_info).setOnClickListener(v -> {

            });

            // Only the cover reports an item tap; the rest of the card does not.
            itemView.findViewById(R.id.iv_cover).setOnClickListener(v -> {
                if (mOnRecyclerItemClickListener != null) {
                    mOnRecyclerItemClickListener.onItemClick(discoverItemBean, position);
                }
            });

            itemView.findViewById(R.id.tv_start_read).setOnClickListener(v -> {
                if (mOnRecyclerItemClickListener != null) {
                    mOnRecyclerItemClickListener.onStartRead(discoverItemBean, position);
                }
            });

            // While the book is in the library the button is disabled, so a touch doesn't fire
            // this handler.
            itemView.findViewById(R.id.tv_add_library).setOnClickListener(v -> {
                if (mOnRecyclerItemClickListener != null) {
                    mOnRecyclerItemClickListener.onAddToLibrary(discoverItemBean, position);
                }
            });
        }
    }

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * Implementers must provide all five callbacks; skip and discover-more carry no item because
     * they are not tied to a card.
     */
    public interface OnRecyclerItemClickListener {

        void onSkip();

        void onDiscoverMore();

        void onItemClick(DiscoverItemBean discoverItemBean, int position);

        void onStartRead(DiscoverItemBean discoverItemBean, int position);

        void onAddToLibrary(DiscoverItemBean discoverItemBean, int position);
    }
}
