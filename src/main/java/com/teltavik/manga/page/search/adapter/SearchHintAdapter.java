/*
 * Shows keyword suggestions for the text being typed and highlights that keyword inside each
 * suggestion. The caller passes in the current keyword and the suggestion list through reset, or
 * empties everything with clear, and both redraw the whole list. On bind, the stored keyword goes
 * to the holder, which sets either plain text or a highlighted span. A tap on a row reports that
 * row's position and item to the single registered listener.
 */
package com.teltavik.manga.page.search.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.SpanTextUtil;
import com.teltavik.manga.page.search.bean.SearchHintBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索关键字联想
 */

public class SearchHintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Owned by the adapter: reset moves the caller's items into this list instead of keeping the
     * caller's list.
     */
    private List<SearchHintBean> mHintItems = new ArrayList<>();
    /**
     * Keyword used for highlighting, stored without a leading '#'. Null or empty means no
     * highlight.
     */
    private String mSearchKeyword;

    public void reset(String searchKeyword, List<SearchHintBean> items) {
        // A leading '#' is dropped, so "#abc" is stored as "abc". A bare "#" becomes empty and
        // null stays null, and both bind as plain text. items must not be null, since addAll
        // throws on null.
        if (!TextUtils.isEmpty(searchKeyword) && searchKeyword.startsWith("#")) {
            mSearchKeyword = searchKeyword.substring(1);
        } else {
            mSearchKeyword = searchKeyword;
        }
        mHintItems.clear();
        mHintItems.addAll(items);
        // Every row is redrawn because both the keyword and the items may have changed.
        notifyDataSetChanged();
    }

    public void clear() {
        mSearchKeyword = "";
        mHintItems.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hint, parent, false);
        return new HintViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchHintBean item = mHintItems.get(position);
        HintViewHolder hintViewHolder = (HintViewHolder) holder;
        hintViewHolder.bindView(position, item, mSearchKeyword);
        // The lambda captures this bind's position and item, and a new one is set on each bind, so
        // a recycled view reports its current row. The listener field is read at click time.
        hintViewHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHintItems.size();
    }

    private static class HintViewHolder extends RecyclerView.ViewHolder {

        private TextView tvHint;

        public HintViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHint = itemView.findViewById(R.id.tv_hint);
        }

        public void bindView(int position, SearchHintBean item, String searchKeyword) {
            // With nothing to highlight, the suggestion text is shown as is.
            if (TextUtils.isEmpty(searchKeyword)) {
                tvHint.setText(item.getKeyWord());
            } else {
                // The suggestion, keyword and highlight color go to SpanTextUtil, and its result
                // replaces the text.
                CharSequence spannableString = SpanTextUtil.matchHighlightContent(item.getKeyWord(),
                        searchKeyword, ContextCompat.getColor(tvHint.getContext(), R.color.tab_text_main));
                tvHint.setText(spannableString);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position, SearchHintBean searchHint);
    }
}
