/*
 * Builds the default content of the search page. Row 0 shows either a block of hot tags or, after
 * an empty search, an empty-result block with a report action, and each later row is one
 * recommended book. Books are shifted down by one, so book i sits at position i + 1 and the count
 * is books plus one. reset stores new tags and books and sets row 0 back to hot tags, while
 * setEmptyResult switches only row 0. Clicks from all three row kinds go to one listener, which
 * has separate callbacks for books, tags and the report action.
 */
package com.teltavik.manga.page.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.StringToListUtils;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;
import com.teltavik.manga.page.search.bean.SearchHotBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页推荐View
 */
public class SearchRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    /**
     * View types: hot-tag header, empty-result header, and book row.
     */
    private static final int TYPE_HOT = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_INDEX = 2;

    /**
     * Decides what row 0 shows: true for the empty-result block, false for hot tags.
     */
    private boolean isEmptyResult = false;

    private List<SearchHotBean> mHotItems = new ArrayList<>();
    private List<DiscoverItemBean> mDiscoverItems = new ArrayList<>();

    public void reset(List<SearchHotBean> hotItems, List<DiscoverItemBean> discoverItems) {
        // A null or empty list keeps the earlier data instead of clearing it, so a reset that only
        // has books keeps the old tags.
        if (CollectionUtils.isNotEmpty(hotItems)) {
            mHotItems.clear();
            mHotItems.addAll(hotItems);
        }
        if (CollectionUtils.isNotEmpty(discoverItems)) {
            mDiscoverItems.clear();
            mDiscoverItems.addAll(discoverItems);
        }
        // Any reset returns row 0 to the hot-tag block, even if an empty result was showing.
        isEmptyResult = false;
        notifyDataSetChanged();
    }

    public void setEmptyResult(boolean emptyResult){
        isEmptyResult = emptyResult;
        // Only row 0 depends on this flag, so only row 0 is redrawn. Its view type can change,
        // which makes RecyclerView bind a holder of the other kind.
        notifyItemChanged(0);
    }


    @Override
    public int getItemViewType(int position) {
        // Row 0 always exists because getItemCount adds one, even when there are no books.
        if (position == 0) {
            return isEmptyResult ? TYPE_EMPTY : TYPE_HOT;
        } else {
            return TYPE_INDEX;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HOT) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot, parent, false);
            return new HotTagViewHolder(itemView);
        } else if (viewType == TYPE_EMPTY) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_empty, parent, false);
            return new EmptyViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recommend, parent, false);
            return new IndexViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is computed again here so the cast below matches the holder that
        // onCreateViewHolder built for this position.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HOT) {
            HotTagViewHolder hotTagViewHolder = (HotTagViewHolder) holder;
            hotTagViewHolder.bindView(mHotItems, mOnRecyclerItemClickListener);
        } else if (viewType == TYPE_EMPTY) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.bindView(mOnRecyclerItemClickListener);
        } else {
            // Subtracting one skips the header, so position 1 binds book 0.
            DiscoverItemBean searchIndexItem = mDiscoverItems.get(position - 1);
            IndexViewHolder indexViewHolder = (IndexViewHolder) holder;
            indexViewHolder.bindView(position, searchIndexItem, mOnRecyclerItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the header row.
        return mDiscoverItems.size() + 1;
    }

    private static class HotTagViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mHotTagRecycler;
        private SearchHotTagAdapter mHotAdapter;

        public HotTagViewHolder(@NonNull View itemView) {
            super(itemView);
            mHotTagRecycler = itemView.findViewById(R.id.hot_recycler_view);
            // ROW direction with WRAP lays tags out left to right and starts a new line when a
            // line is full.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(itemView.getContext(), FlexDirection.ROW, FlexWrap.WRAP);
            mHotTagRecycler.setLayoutManager(layoutManager);
        }

        public void bindView(List<SearchHotBean> hotItems, OnRecyclerItemClickListener onRecyclerItemClickListener) {
            // The nested adapter and its click bridge are created only once per holder, and later
            // binds only replace the tag list. The bridge keeps the listener it received on that
            // first bind.
            if (mHotAdapter == null) {
                mHotAdapter = new SearchHotTagAdapter();
                mHotTagRecycler.setAdapter(mHotAdapter);
                // The inner position is dropped, and only the tag goes to the outer listener.
                mHotAdapter.setOnTagClickListener((position, hotTagItem) -> {
                    if (onRecyclerItemClickListener != null) {
                        onRecyclerItemClickListener.onTagClick(hotTagItem);
                    }
                });
            }
            mHotAdapter.reset(hotItems);
        }
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        private View llReport;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            llReport = itemView.findViewById(R.id.ll_report);
        }

        public void bindView(OnRecyclerItemClickListener onRecyclerItemClickListener) {
            // Only the report area responds to taps, not the whole row.
            llReport.setOnClickListener(v -> {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onEmptyReportClick();
                }
            });
        }
    }

    private static class IndexViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private ImageView ivCover;
        private TextView tvName;
        private TextView tvIntro;
        private TextView tvState;
        private TextView tvTypes;
        private ImageView ivCount;
        private TextView tvCount;

        public IndexViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvName = itemView.findViewById(R.id.tv_name);
            tvIntro = itemView.findViewById(R.id.tv_intro);
            tvState = itemView.findViewById(R.id.tv_state);
            tvTypes = itemView.findViewById(R.id.tv_types);
            tvCount = itemView.findViewById(R.id.tv_count);
            ivCover = itemView.findViewById(R.id.iv_cover);
            ivCount = itemView.findViewById(R.id.iv_count);
        }

        public void bindView(int position, DiscoverItemBean searchIndexItem, OnRecyclerItemClickListener onRecyclerItemClickListener) {
            tvName.setText(searchIndexItem.getBookName());
            tvIntro.setText(searchIndexItem.getIntro());
            tvState.setText(searchIndexItem.getStateName());
            // Types are joined into one line with '·' between them.
            tvTypes.setText(StringToListUtils.listToString(searchIndexItem.getTypes(), '·'));
            ivCount.setImageResource(R.drawable.ic_star_score);
            tvCount.setText(searchIndexItem.getScore());
            Glide.with(ivCover.getContext()).load(searchIndexItem.getCover())
                    .placeholder(R.drawable.cover_default_img)
                    .error(R.drawable.cover_default_img)
                    .into(ivCover);

            // The cast requires the cover's parent to use margin-carrying layout params.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivCover.getLayoutParams();
            // position is the adapter position, so among book rows only position 1, the first
            // book, shows the title and has no top margin. Later books hide the title and get a
            // 15dp margin.
            if (position <= 1) {
                params.topMargin = 0;
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                params.topMargin = ConvertUtils.dp2px(15);
                tvTitle.setVisibility(View.GONE);
            }

            // The reported position includes the header, so the first book reports 1, not 0.
            itemView.setOnClickListener(v -> {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(position, searchIndexItem);
                }
            });
        }
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * One listener serves book rows, tag chips and the empty-result report action.
     */
    public interface OnRecyclerItemClickListener {

        void onItemClick(int position, DiscoverItemBean searchIndexItem);

        void onTagClick(SearchHotBean hotTagItem);

        void onEmptyReportClick();
    }
}
