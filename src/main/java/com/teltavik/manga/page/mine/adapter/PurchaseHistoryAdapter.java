/*
 * Shows a paged list of purchase records, all in one row layout. The owner replaces or appends
 * records through reset and addAll, and the two-argument forms also store whether more pages
 * exist, which decides whether the last row shows an end marker. Each row formats its times
 * through TimeUtils and maps the numeric pay type to a string resource.
 */
package com.teltavik.manga.page.mine.adapter;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.TimeUtils;
import com.teltavik.manga.page.mine.bean.PurchaseHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.ItemViewHolder> {

    /**
     * Set only by the two-argument reset and addAll; the one-argument reset keeps the old value.
     */
    private boolean hasMoreData;

    private final List<PurchaseHistoryBean> mItems;
    /**
     * Maps pay type codes to string resource ids; 1 and 2 are the only keys added.
     */
    private SparseIntArray mPayTypeArr;

    public PurchaseHistoryAdapter() {
        mPayTypeArr = new SparseIntArray(2);
        mPayTypeArr.put(1, R.string.apple_pay);
        mPayTypeArr.put(2, R.string.google_pay);

        mItems = new ArrayList<>();
    }

    public void reset(@NonNull List<PurchaseHistoryBean> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void reset(@NonNull List<PurchaseHistoryBean> items, boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, then redraws all rows so the end marker moves to the new last row.
     */
    public void addAll(List<PurchaseHistoryBean> items, boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_history, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        PurchaseHistoryBean historyItem = mItems.get(position);
        holder.bindView(historyItem, position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvProductName;
        private TextView tvPrice;
        private TextView tvExpireTimeKey;
        private TextView tvExpireTime;
        private TextView tvEffectiveTime;
        private TextView tvPayTime;
        private TextView tvPayType;
        private TextView tvOrderNo;
        private View mRecyclerEnd;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvExpireTimeKey = itemView.findViewById(R.id.tv_expire_time_key);
            tvExpireTime = itemView.findViewById(R.id.tv_expire_time);
            tvEffectiveTime = itemView.findViewById(R.id.tv_effective_time);
            tvPayTime = itemView.findViewById(R.id.tv_pay_time);
            tvPayType = itemView.findViewById(R.id.tv_pay_type);
            tvOrderNo = itemView.findViewById(R.id.tv_order_no);
            mRecyclerEnd = itemView.findViewById(R.id.recycler_end);
        }

        @SuppressLint("SetTextI18n")
        public void bindView(PurchaseHistoryBean historyItem, int position) {
            // The same label fills both the product name and the expiry key; for example, a name
            // of Gold gives Gold Plan Membership Card in both views.
            String productName = historyItem.getName() + " Plan Membership Card";
            tvProductName.setText(productName);
            tvPrice.setText(historyItem.getPrice());
            tvExpireTimeKey.setText(productName);
            tvExpireTime.setText(TimeUtils.format(historyItem.getExpireTime()));
            tvEffectiveTime.setText(TimeUtils.format(historyItem.getEffectiveTime()));
            tvPayTime.setText(TimeUtils.format(historyItem.getBuyTime()));
            // Looks up the record's pay type in mPayTypeArr and passes the found resource id to
            // setText.
            tvPayType.setText(mPayTypeArr.get(historyItem.getPayType()));
            tvOrderNo.setText(historyItem.getOrderNo());

            // Marker only on the final row when hasMoreData is false; other rows hide it, since
            // the view may have been the last row before.
            if (position == mItems.size() - 1) {
                mRecyclerEnd.setVisibility(hasMoreData ? View.GONE : View.VISIBLE);
            } else {
                mRecyclerEnd.setVisibility(View.GONE);
            }
        }
    }

}
