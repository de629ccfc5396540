/*
 * Backs a RecyclerView of notification or message rows for one list whose kind is fixed when the
 * adapter is built. The owner loads rows with reset or addAll, and the paging forms also record
 * whether more pages remain, which decides whether the last row shows an end marker. Delete mode,
 * switched with resetListMode, shifts every card and shows a check box per row. Ticking a box
 * flips the bean's own selected flag, so getSelectedIds, isSelectedAll and remove read selection
 * straight from the beans. Row taps and check changes go to one optional OnItemClickListener.
 */
package com.teltavik.manga.page.mine.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.base.utils.TimeUtils;
import com.teltavik.manga.page.mine.bean.MessageBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows owned by the adapter: reset and addAll copy the caller's references into this list, so
     * later changes to the caller's list do not reach it. The beans themselves are shared, and the
     * selected and read flags are written onto them.
     */
    private final List<MessageBean> mItems;
    /**
     * Public and read by both holders on every bind; change it through resetListMode so the
     * visible rows are redrawn with the new margins and check boxes.
     */
    public boolean isDelMode = false;
    /**
     * 0 and 1 pick a layout and any other value falls back to the notification layout. Because it
     * is final, the holder type created in onCreateViewHolder always matches the cast in
     * onBindViewHolder.
     */
    private final int mMessageType;
    /**
     * 20dp in pixels. Normal mode uses it on both sides; delete mode uses 60dp on the left and
     * -40dp on the right, so both edges move 40dp to the right.
     */
    private final int mMargin;
    /**
     * Read only when binding the last row: true hides the end marker because another page is
     * expected.
     */
    public boolean hasMoreData;

    public MessageAdapter(int messageType) {
        mMessageType = messageType;
        mMargin = ConvertUtils.dp2px(20f);
        mItems = new ArrayList<>();
    }

    /**
     * Keeps whatever hasMoreData was before; use the two-argument form when loading the first page
     * of a paged list.
     */
    public void reset(@NonNull List<MessageBean> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void reset(@NonNull List<MessageBean> items, boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends a page and redraws every row, so the former last row is rebound and hides its end
     * marker.
     */
    public void addAll(@NonNull List<MessageBean> items, boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Drops every row whose id is in removeIds, not just the first match; ids that are not loaded
     * are ignored. Removing through the iterator avoids a ConcurrentModificationException during
     * the loop.
     */
    public void remove(@NonNull List<Integer> removeIds) {
        for (Iterator<MessageBean> iterator = mItems.iterator(); iterator.hasNext();) {
            MessageBean item = iterator.next();
            if (removeIds.contains(item.getId())) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Ids come back in list order, and the list is empty when nothing is selected.
     */
    public List<Integer> getSelectedIds() {
        List<Integer> list = new ArrayList<>();
        for (MessageBean messageBean : mItems) {
            if (messageBean.isSelected()) list.add(messageBean.getId());
        }
        return list;
    }

    /**
     * Returns true for an empty list, since no row is unselected.
     */
    public boolean isSelectedAll() {
        for (MessageBean messageBean : mItems) {
            if (!messageBean.isSelected()) return false;
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public MessageBean getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Only the flag changes; the beans' selected flags stay as they were, so leaving and
     * re-entering delete mode shows the earlier ticks.
     */
    public void resetListMode(boolean isDelMode) {
        this.isDelMode = isDelMode;
        notifyDataSetChanged();
    }

    /**
     * Writes the flag onto each bean so getSelectedIds sees it at once, then redraws so the check
     * boxes follow.
     */
    public void resetSelectedAll(boolean selected) {
        for (MessageBean messageBean : mItems) {
            messageBean.setSelected(selected);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the read flag on every loaded bean; when isRead is true, each row's unread dot is
     * hidden on the redraw.
     */
    public void resetHasRead(boolean isRead) {
        for (MessageBean messageBean : mItems) {
            messageBean.setHasRead(isRead);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // type 0 shows notifications, type 1 shows messages with a cover
        if (mMessageType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
            return new NotificationViewHolder(view);
        } else if (mMessageType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
            return new MessageViewHolder(view);
        }
        // Fallback for any type value other than 0 or 1.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageBean messageBean = getItem(position);
        if (mMessageType == 0) {
            ((NotificationViewHolder) holder).bindView(messageBean, position);
        } else if (mMessageType == 1) {
            ((MessageViewHolder) holder).bindView(messageBean, position);
        } else {
            ((NotificationViewHolder) holder).bindView(messageBean, position);
        }
        // The listener captures this position and bean at bind time; every change made through
        // this adapter calls notifyDataSetChanged, which rebinds the rows.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, messageBean);
            }
        });
    }

    /**
     * Row for type 0 and any unknown type: title, content, time, unread dot and check box, with no
     * cover.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCheck;
        private ImageView ivMessageTip;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;
        private View mRecyclerEnd;
        private LCardView mCardView;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.cardView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivCheck = itemView.findViewById(R.id.iv_check);
            ivMessageTip = itemView.findViewById(R.id.iv_message_tip);
            mRecyclerEnd = itemView.findViewById(R.id.recycler_end);
        }

        public void bindView(MessageBean item, int position) {
            // Null or empty title and content are both shown as empty text.
            tvTitle.setText(TextUtils.isEmpty(item.getNotifyTitle()) ? "" : item.getNotifyTitle());
            tvContent.setText(TextUtils.isEmpty(item.getNotifyContent()) ? "" : item.getNotifyContent());
            tvTime.setText(TimeUtils.toSimpleDate(item.getNotifyTime()));
            ivMessageTip.setVisibility(item.isHasRead() ? View.GONE : View.VISIBLE);

            // Margins are edited on the card's existing params. Both branches set both sides, so a
            // reused row never keeps the other mode's margins.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCardView.getLayoutParams();
            //在编辑模式
            if (isDelMode) {
                layoutParams.leftMargin = mMargin * 3;
                layoutParams.rightMargin = -mMargin * 2;
                ivCheck.setVisibility(View.VISIBLE);
                ivCheck.setSelected(item.isSelected());
            } else {
                layoutParams.leftMargin = mMargin;
                layoutParams.rightMargin = mMargin;
                ivCheck.setVisibility(View.GONE);
            }

            // The end marker shows only under the last row, and only when hasMoreData is false.
            // Every other row hides it, since the view may last have been used as the final row.
            if (position == getItemCount() - 1) {
                mRecyclerEnd.setVisibility(hasMoreData ? View.GONE : View.VISIBLE);
            } else {
                mRecyclerEnd.setVisibility(View.GONE);
            }

            // Toggles from the view's selected state, which was set equal to the bean's just
            // above. The bean is updated before the listener is told.
            ivCheck.setOnClickListener(v -> {
                item.setSelected(!v.isSelected());
                ivCheck.setSelected(item.isSelected());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCheckChanged(position, item.isSelected(), item);
                }
            });
        }

    }

    /**
     * Row for type 1: the same binding as NotificationViewHolder, plus a cover loaded through
     * ImageLoaderUtils.loadRoundImage1.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCover;
        private ImageView ivCheck;
        private ImageView ivMessageTip;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;
        private View mRecyclerEnd;
        private LCardView mCardView;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.cardView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivCover = itemView.findViewById(R.id.iv_cover);
            ivCheck = itemView.findViewById(R.id.iv_check);
            ivMessageTip = itemView.findViewById(R.id.iv_message_tip);
            mRecyclerEnd = itemView.findViewById(R.id.recycler_end);
        }

        public void bindView(MessageBean item, int position) {
            tvTitle.setText(TextUtils.isEmpty(item.getNotifyTitle()) ? "" : item.getNotifyTitle());
            tvContent.setText(TextUtils.isEmpty(item.getNotifyContent()) ? "" : item.getNotifyContent());
            tvTime.setText(TimeUtils.toSimpleDate(item.getNotifyTime()));

            ImageLoaderUtils.loadRoundImage1(itemView.getContext(), ivCover, item.getCover(), 8);
            ivMessageTip.setVisibility(item.isHasRead() ? View.GONE : View.VISIBLE);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCardView.getLayoutParams();
            //在编辑模式
            if (isDelMode) {
                layoutParams.leftMargin = mMargin * 3;
                layoutParams.rightMargin = -mMargin * 2;
                ivCheck.setVisibility(View.VISIBLE);
                ivCheck.setSelected(item.isSelected());
            } else {
                layoutParams.leftMargin = mMargin;
                layoutParams.rightMargin = mMargin;
                ivCheck.setVisibility(View.GONE);
            }

            if (position == getItemCount() - 1) {
                mRecyclerEnd.setVisibility(hasMoreData ? View.GONE : View.VISIBLE);
            } else {
                mRecyclerEnd.setVisibility(View.GONE);
            }

            // Same toggle as the notification row: the view's state is flipped into the bean, then
            // the listener gets the new value.
            ivCheck.setOnClickListener(v -> {
                item.setSelected(!v.isSelected());
                ivCheck.setSelected(item.isSelected());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCheckChanged(position, item.isSelected(), item);
                }
            });
        }

    }

    /**
     * Optional. With none set, row taps do nothing and check boxes still update their beans.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {

        void onItemClick(int position, MessageBean item);

        /**
         * Called after the bean's selected flag has already been set to isChecked.
         */
        void onCheckChanged(int position, boolean isChecked, MessageBean item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
