/*
 * Lists reading history entries, each with a cover, title, reading progress and a relative time
 * for the last read. The owner fills the list with reset or addAll and can drop one entry by id or
 * clear everything; each change redraws the whole list. Binding shows either a finished label or a
 * chapter fraction, and picks a time wording from how far back the entry's timestamp lies. Row
 * taps go to an optional OnItemClickListener with the position and the bean.
 */
package com.teltavik.manga.page.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.teltavik.manga.R;
import com.teltavik.manga.base.db.beans.ReadHistoryBean;
import com.teltavik.manga.base.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReadHistoryAdapter extends RecyclerView.Adapter<ReadHistoryAdapter.ItemViewHolder> {

    private final List<ReadHistoryBean> mHistoryItems;
    /**
     * 5dp in pixels; each row gets three times this above it and once below.
     */
    private final int mPadding;

    public ReadHistoryAdapter() {
        mHistoryItems = new ArrayList<>();
        mPadding = ConvertUtils.dp2px(5);
    }

    public void reset(@NonNull List<ReadHistoryBean> items) {
        mHistoryItems.clear();
        mHistoryItems.addAll(items);
        notifyDataSetChanged();
    }

    public void addAll(List<ReadHistoryBean> items) {
        mHistoryItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first entry whose id equals bookId, then stops. If nothing matches, the
     * list is unchanged but still redrawn.
     */
    public void remove(int bookId) {
        for (Iterator<ReadHistoryBean> iterator = mHistoryItems.iterator(); iterator.hasNext();) {
            ReadHistoryBean item = iterator.next();
            if (item.getId() == bookId) {
                iterator.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mHistoryItems.clear();
        notifyDataSetChanged();
    }
    
    public ReadHistoryBean getItem(int position) {
        return mHistoryItems.get(position);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_history, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // On every bind, sets 15dp top and 5dp bottom padding with no side padding, replacing the
        // layout's own padding.
        holder.itemView.setPadding(0,mPadding * 3,0,mPadding);
        ReadHistoryBean history = mHistoryItems.get(position);
        holder.bindView(history, position);
        // The listener captures this position and bean at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, history);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHistoryItems != null ? mHistoryItems.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCover;
        private TextView tvName;
        private TextView tvProgress;
        private TextView tvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvProgress = itemView.findViewById(R.id.tv_progress);
        }

        public void bindView(ReadHistoryBean history, int position) {
            // The default cover is shown while the image loads and when the load fails.
            Glide.with(itemView.getContext())
                    .load(history.getCover())
                    .placeholder(R.drawable.cover_default_img)
                    .error(R.drawable.cover_default_img)
                    .into(ivCover);
            tvName.setText(history.getBookName());

            // Counts as finished only when progress has reached the chapter count, percent is
            // exactly 1.0 and state is 0; otherwise progress is shown over chapters, e.g. 12/40.
            if (history.getChapter() == history.getProgress() && history.getPercent() == 1.0d && history.getState() == 0) {
                tvProgress.setText(Utils.getApp().getResources().getString(R.string.have_finish_read));
            } else {
                tvProgress.setText(history.getProgress() + "/" + history.getChapter());
            }

            // Age in milliseconds, checked in order: under a minute, then under an hour in whole
            // minutes (150000 ms gives 2 by integer division), then same day in whole hours, then
            // yesterday with a time, then this year, then older. A timestamp in the future gives a
            // negative age and lands in the first branch.
            long time = System.currentTimeMillis() - history.getTime();
            if (time < TimeUnit.MINUTES.toMillis(1)) {
                tvTime.setText(R.string.just_now);
            } else if (time < TimeUnit.HOURS.toMillis(1)) {
                //N minutes ago
                tvTime.setText(Utils.getApp().getString(R.string.n_minutes_ago, time / TimeUnit.MINUTES.toMillis(1)));
            } else if (TimeUtils.isToday(history.getTime())) {
                //n hours ago
                tvTime.setText(Utils.getApp().getString(R.string.n_hours_ago, time / TimeUnit.HOURS.toMillis(1)));
            } else if (TimeUtils.isYesterday(history.getTime())) {
                //yesterday s(eg:2:32 AM)
                tvTime.setText(Utils.getApp().getString(R.string.yesterday_s, TimeUtils.timeMinute(history.getTime())));
            } else if (TimeUtils.isThisYear(history.getTime())) {
                // Month text from TimeUtils.getMonth, followed by the day and a 24-hour time.
                tvTime.setText(TimeUtils.getMonth(history.getTime()) + " " + TimeUtils.format(history.getTime(), "dd HH:mm"));
            } else {
                // Same as the this-year case, with the year added, for entries from earlier years.
                tvTime.setText(TimeUtils.getMonth(history.getTime()) + " " + TimeUtils.format(history.getTime(), "dd\uff0cyyyy HH:mm"));
            }
        }

    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * The only callback here is a row tap; with no listener set, taps are ignored.
     */
    public interface OnItemClickListener {

        void onItemClick(int position, ReadHistoryBean item);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
