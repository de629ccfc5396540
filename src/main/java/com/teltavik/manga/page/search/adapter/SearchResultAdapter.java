/*
 * Lists search results for a keyword, highlights matches in each book's name and types, and marks
 * the end of the list when no more pages exist. reset replaces the results and keyword for a new
 * search, addAll appends another page, and clear empties the list. reset and addAll ignore null or
 * empty lists. Each bind tells the holder whether its row is last and whether more data exists,
 * which chooses between a divider and an end marker. A keyword starting with '#' is treated as a
 * tag search: the name stays plain, and the types line shows the first matching type or tag.
 */
package com.teltavik.manga.page.search.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.teltavik.manga.R;
import com.teltavik.manga.application.MyApplication;
import com.teltavik.manga.base.utils.SpanTextUtil;
import com.teltavik.manga.base.utils.StringToListUtils;
import com.teltavik.manga.page.search.bean.SearchBookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果Adapter
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    private List<SearchBookBean> mBookItems = new ArrayList<>();

    private String mSearchKeyword;
    private int mSearchType;
    /**
     * Whether another page can follow. It only affects how the last row is drawn.
     */
    private boolean hasMoreData;

    public void reset(String searchKeyword, int searchType, List<SearchBookBean> searchBookItems, boolean hasNext) {
        // A null or empty result leaves the previous results, keyword and hasMoreData unchanged,
        // so the old list stays on screen.
        if (CollectionUtils.isNotEmpty(searchBookItems)) {
            hasMoreData = hasNext;
            mSearchKeyword = searchKeyword;
            mSearchType = searchType;
            mBookItems.clear();
            mBookItems.addAll(searchBookItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page and keeps the keyword and type from the last reset.
     */
    public void addAll(List<SearchBookBean> searchBookItems, boolean hasNext) {
        if (CollectionUtils.isNotEmpty(searchBookItems)) {
            hasMoreData = hasNext;
            mBookItems.addAll(searchBookItems);
            // Redraws all rows so the row that used to be last swaps its end marker for a divider.
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mSearchType = 0;
        mSearchKeyword = "";
        mBookItems.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        return new IndexViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchBookBean searchBookItem = mBookItems.get(position);
        // With 20 items, only position 19 is last.
        boolean isLast = position == mBookItems.size() - 1;
        IndexViewHolder indexViewHolder = (IndexViewHolder) holder;
        indexViewHolder.bindView(position, searchBookItem, mSearchKeyword, isLast, hasMoreData, mOnRecyclerItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mBookItems.size();
    }

    private static class IndexViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvIntro;
        private TextView tvState;
        private TextView tvTypes;
        private ImageView ivCover;
        private ImageView ivCount;
        private TextView tvCount;
        private View mLine;
        private View mRecyclerEnd;

        public IndexViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvIntro = itemView.findViewById(R.id.tv_intro);
            tvState = itemView.findViewById(R.id.tv_state);
            tvTypes = itemView.findViewById(R.id.tv_types);
            tvCount = itemView.findViewById(R.id.tv_count);
            ivCover = itemView.findViewById(R.id.iv_cover);
            ivCount = itemView.findViewById(R.id.iv_count);
            mLine = itemView.findViewById(R.id.line);
            mRecyclerEnd = itemView.findViewById(R.id.recycler_end);
        }

        public void bindView(int position, SearchBookBean item, String searchKeyword,
                             boolean isLast, boolean hasNext,
                             OnRecyclerItemClickListener onRecyclerItemClickListener) {
            String conTypes = StringToListUtils.listToString(item.getTypes(), '·');
            // Without a keyword, name and types are shown plainly in grey, and the types line is
            // hidden when empty.
            if (TextUtils.isEmpty(searchKeyword)) {
                tvName.setText(item.getBookName());
                tvTypes.setText(conTypes);
                tvTypes.setTextColor(Color.parseColor("#818181"));
                tvTypes.setVisibility(TextUtils.isEmpty(conTypes) ? View.GONE : View.VISIBLE);
            } else {
                // The '#' is stripped and the matched type or tag is shown in the highlight color.
                // This line stays visible even if the matched text is empty.
                if (searchKeyword.startsWith("#")) {
                    tvName.setText(item.getBookName());
                    String conTypesStr = matchType(item, searchKeyword.substring(1), conTypes);
                    tvTypes.setText(conTypesStr);
                    tvTypes.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.tab_text_main));
                    tvTypes.setVisibility(View.VISIBLE);
                } else {
                    // For a plain keyword, matches are highlighted in both the name and the joined
                    // types. Types keep grey base text and are hidden when empty.
                    CharSequence nameStr = SpanTextUtil.matchHighlightContent(item.getBookName(), searchKeyword,
                            ContextCompat.getColor(tvName.getContext(), R.color.tab_text_main));
                    tvName.setText(nameStr);

                    CharSequence typeStr = SpanTextUtil.matchHighlightContent(conTypes, searchKeyword,
                            ContextCompat.getColor(tvTypes.getContext(), R.color.tab_text_main));
                    tvTypes.setText(typeStr);
                    tvTypes.setTextColor(Color.parseColor("#818181"));
                    tvTypes.setVisibility(TextUtils.isEmpty(conTypes) ? View.GONE : View.VISIBLE);
                }
            }
            tvIntro.setText(item.getIntro());
            tvState.setText(item.getStateName());
            ivCount.setImageResource(R.drawable.ic_star_score);
            tvCount.setText(item.getScore());

            Glide.with(ivCover.getContext()).load(item.getCover())
                    .placeholder(R.drawable.cover_default_img)
                    .error(R.drawable.cover_default_img)
                    .into(ivCover);

            // The last row shows a divider while more can load, and the end marker once the final
            // page is shown. Rows that are not last reset both views because holders are recycled.
            if (isLast) {
                mLine.setVisibility(hasNext ? View.VISIBLE : View.GONE);
                mRecyclerEnd.setVisibility(hasNext ? View.GONE : View.VISIBLE);
            } else {
                mLine.setVisibility(View.VISIBLE);
                mRecyclerEnd.setVisibility(View.GONE);
            }
            // The captured position is this bind's list index.
            itemView.setOnClickListener(v -> {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(position, item);
                }
            });
        }

        /**
         * Types are checked before tags and the first match wins, using case-sensitive
         * String.contains. Tags with empty names are skipped. For keyword "act" with types
         * ["romance","action"], the result is "action". With no match, the full joined types
         * string is returned.
         */
        private String matchType(SearchBookBean searchBookItem, String searchKeyword, String defaultValue) {
            for (String type : searchBookItem.getTypes()) {
                if (type.contains(searchKeyword)) {
                    return type;
                }
            }
            for (SearchBookBean.Tag tag : searchBookItem.getTags()) {
                String tagName = tag.getTagName();
                if (!TextUtils.isEmpty(tagName) && tagName.contains(searchKeyword)) {
                    return tagName;
                }
            }
            return defaultValue;
        }

    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public interface OnRecyclerItemClickListener {

        void onItemClick(int position, SearchBookBean searchBookItem);
    }
}
