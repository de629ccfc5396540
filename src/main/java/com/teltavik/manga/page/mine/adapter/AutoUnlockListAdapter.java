/*
 * Shows auto-unlock configurations as rows, each with a cover image, a name and a switch. Rows are
 * filled through reset or addAll and read back by position in onBindViewHolder, and row clicks and
 * switch changes go to one optional listener. The switch is drawn on at every bind and can only be
 * turned off here, which reports onCheckedChanged with false. The hasMoreData flag from the latest
 * reset or addAll decides whether the last row shows the end marker.
 */
package com.teltavik.manga.page.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltavik.manga.R;
import com.teltavik.manga.page.mine.bean.AutoUnlockConfigBean;

import java.util.ArrayList;
import java.util.List;

public class AutoUnlockListAdapter extends RecyclerView.Adapter<AutoUnlockListAdapter.ItemViewHolder> {
    private List<AutoUnlockConfigBean> mItems = new ArrayList<>();

    /**
     * Glide shows cover_default_img while the cover loads and again if the load fails.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.cover_default_img)
            .error(R.drawable.cover_default_img);

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    /**
     * Set by the latest reset or addAll call, and read only while binding the last row.
     */
    private boolean hasMoreData;

    public void reset(List<AutoUnlockConfigBean> list, boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        mItems.clear();
        mItems.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * A full refresh, not a range insert, so the row that used to be last is bound again and hides
     * its end marker.
     */
    public void addAll(List<AutoUnlockConfigBean> list, boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        mItems.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The index is a position in mItems, and ArrayList throws IndexOutOfBoundsException when it is
     * out of range. The full refresh binds every row again, so the positions captured by the click
     * lambdas match the shortened list.
     */
    public void remove(int index) {
        mItems.remove(index);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_unlock_config, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        AutoUnlockConfigBean bean = mItems.get(position);
        // The position captured here is used by both click lambdas, so it stays correct only until
        // the list changes and the rows are bound again.
        holder.bindView(bean, position, position == mItems.size() -1);
        holder.itemView.setOnClickListener(v -> {
            if (mOnRecyclerItemClickListener != null) mOnRecyclerItemClickListener.onItemClick(position, bean);
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 if mItems is null.
        return mItems != null ? mItems.size() : 0;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCover, ivSwitcher;
        private TextView tvName;
        private View mRecyclerEnd;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            ivCover = itemView.findViewById(R.id.iv_cover);
            ivSwitcher = itemView.findViewById(R.id.iv_switcher);
            mRecyclerEnd = itemView.findViewById(R.id.recycler_end);
        }

        public void bindView(AutoUnlockConfigBean autoUnlockConfigBean, int position, boolean isLast) {
            tvName.setText(autoUnlockConfigBean.getBookName());
            // The on state is not stored on the bean, so a row the user switched off shows as on
            // again when it is bound again.
            ivSwitcher.setSelected(true);
            Glide.with(itemView.getContext())
                    .load(autoUnlockConfigBean.getCover())
                    .apply(options)
                    .into(ivCover);

            ivSwitcher.setOnClickListener(v -> {
                if (!v.isSelected()) {
                    // 已经是关闭状态,就不需要操作了
                    return;
                }

                // Only a selected switch gets here, so this always turns it off.
                v.setSelected(!v.isSelected());

                if (mOnRecyclerItemClickListener != null) mOnRecyclerItemClickListener.onCheckedChanged(position, autoUnlockConfigBean, false);
            });

            // For example, with 3 items the row at position 2 is last: its marker is visible when
            // hasMoreData is false and hidden when it is true.
            if (isLast) {
                // 如果是最后一个view且没有更多数据,则显示end布局
                mRecyclerEnd.setVisibility(hasMoreData ? View.GONE : View.VISIBLE);
            } else {
                mRecyclerEnd.setVisibility(View.GONE);
            }
        }

    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, AutoUnlockConfigBean autoUnlockConfigBean);

        /**
         * This adapter only ever calls this with isChecked false.
         */
        void onCheckedChanged(int position, AutoUnlockConfigBean autoUnlockConfigBean, boolean isChecked);
    }
}
