/*
 * Shows a single-choice list of batch unlock options and tracks the chosen row by its index in
 * mSelectedIndex. setData replaces the options and setIsNight switches between the light and dark
 * color sets; both refresh every row. Tapping an unselected row moves the index, rebinds all rows
 * so the selector mark follows, and then calls onSelectionChanged, an empty hook for subclasses.
 * getSelectedItem reads the option at that index, or returns null when the list is too short.
 */
package com.teltavik.manga.page.novel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.page.novel.bean.UnlockConsume;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UnlockListAdapter extends RecyclerView.Adapter<UnlockListAdapter.UnlockListHolder> {
    private List<UnlockConsume> mData;
    private Context mContext;
    /**
     * Starts on the first option and is not reset by setData, so it can point past a shorter new
     * list.
     */
    private int mSelectedIndex = 0;
    private boolean mIsNight;

    public UnlockListAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Copies into the owned list; a null argument throws from addAll.
     */
    public void setData(List<UnlockConsume> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public UnlockConsume getSelectedItem() {
        // E.g. index 2 after setData with two options returns null, as does any index on an empty
        // list.
        if (mData.size() > mSelectedIndex) {
            return mData.get(mSelectedIndex);
        }
        return null;
    }

    public void setIsNight(boolean isNight) {
        mIsNight = isNight;
        notifyDataSetChanged();
    }

    @Override
    public UnlockListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout attributes are not applied.
        return new UnlockListHolder(View.inflate(mContext, R.layout.batch_unlock_item, null));
    }

    @Override
    public void onBindViewHolder(final UnlockListHolder holder, final int position) {
        // Both branches set every color on each bind, because a recycled holder may still carry
        // the other mode's styling.
        if (mIsNight) {
            holder.llContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.book_catalog_bg_11_night));
            holder.rlContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_batch_unlock_item_bg_night));
            holder.discount.setTextColor(ContextCompat.getColor(mContext, R.color.book_page_font));
            holder.unlockType.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.selector.setBackground(ContextCompat.getDrawable(mContext, R.drawable.batch_unlock_night));
        } else {
            holder.llContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            holder.rlContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_batch_unlock_item_bg));
            holder.discount.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.unlockType.setTextColor(ContextCompat.getColor(mContext, R.color.book_page_font));
            holder.selector.setBackground(ContextCompat.getDrawable(mContext, R.drawable.batch_unlock));
        }
        UnlockConsume consume = mData.get(position);
        holder.unlockType.setText(consume.getUnlockTypeDes());
        holder.cost.setText(mContext.getString(R.string.unlock_chapters_cosy, consume.coinConsume, consume.chapterNum));
        // E.g. a discount of 15 shows "15% OFF", since %% emits a literal percent sign; the label
        // is hidden when the discount is zero or less.
        holder.discount.setText(String.format(Locale.getDefault(), "%d%% OFF", consume.discount));
        holder.discount.setVisibility(consume.discount > 0 ? View.VISIBLE : View.GONE);
        holder.selector.setSelected(position == mSelectedIndex);
        ViewGroup.LayoutParams layoutParams = holder.content.getLayoutParams();
        // Options with unlockChapterNum -1 get a 79dp row and all others 67dp; reassigning the
        // params makes the new height take effect.
        layoutParams.height = ConvertUtils.dp2px((consume.unlockChapterNum == -1) ? 79 : 67);
        holder.content.setLayoutParams(layoutParams);
        // The position is captured at bind time; the full refresh after each change rebinds every
        // row, so the captured positions stay current.
        holder.content.setOnClickListener(v -> {
            // Tapping the already selected row does nothing, so onSelectionChanged fires only on a
            // real change.
            if (mSelectedIndex != position) {
                mSelectedIndex = position;
                notifyDataSetChanged();
                onSelectionChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Empty here and run after the list refreshes; a subclass can override it and read
     * getSelectedItem.
     */
    public void onSelectionChanged() {
    }

    static class UnlockListHolder extends RecyclerView.ViewHolder {
        RelativeLayout content;
        TextView discount;
        TextView unlockType;
        TextView cost;
        ImageView selector;
        RelativeLayout rlContent;
        LinearLayout llContent;

        public UnlockListHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.rl_content);
            discount = itemView.findViewById(R.id.tv_discount);
            unlockType = itemView.findViewById(R.id.tv_unlock_type);
            cost = itemView.findViewById(R.id.tv_cost);
            selector = itemView.findViewById(R.id.tv_selector);
            rlContent = itemView.findViewById(R.id.rl_content);
            llContent = itemView.findViewById(R.id.ll_content);
        }
    }
}
