/*
 * Shows membership plans as selectable cards. reset selects the first plan and keeps it as the
 * primary item. A tap clears the flag on every plan, flags the tapped one and refreshes every card
 * so their styles follow. Selection lives in each VIPInfoListModel's own flag, which
 * getSelectedItem scans for. initItemStyle picks colors and backgrounds only from that flag, not
 * from the plan type.
 */
package com.teltavik.manga.page.mine.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.page.mine.bean.VIPInfoListModel;

import java.util.ArrayList;
import java.util.List;

public class MembershipProductAdapter extends RecyclerView.Adapter<MembershipProductAdapter.ItemViewHolder> {
    private final List<VIPInfoListModel> mItems = new ArrayList<>();
    /**
     * The first item of the latest non-empty reset, and null until one happens.
     */
    private VIPInfoListModel mPrimaryItem;

    public void reset(List<VIPInfoListModel> list) {
        // A null or empty list is ignored, so the previous items and selection stay in place.
        if (list!=null && !ObjectUtils.isEmpty(list)){
            mPrimaryItem = list.get(0);
            list.size();
            // Only the first element is flagged here. Flags already set on other elements stay,
            // but getSelectedItem returns the first flagged item in order, which is then index 0.
            list.get(0).setSelected(true);
            mItems.clear();
            mItems.addAll(list);
            notifyDataSetChanged();
        }

    }

    /**
     * Returns the first flagged item in list order, or null when the list is empty or nothing is
     * flagged.
     */
    public VIPInfoListModel getSelectedItem() {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).isSelected()) {
                return mItems.get(i);
            }
        }
        return null;
    }

    public VIPInfoListModel getPrimaryItem() {
        return mPrimaryItem;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_membership_product, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bindView(mItems.get(position));

        // For example, tapping position 2 of 3 plans clears plans 0 and 1 and flags plan 2. The
        // full refresh then restyles all three cards.
        holder.itemView.setOnClickListener(v -> {
            setSelection(position);
            notifyDataSetChanged();
        });
    }

    /**
     * position must be a valid index in mItems. The list is walked in full, so at most one plan
     * stays flagged.
     */
    private void setSelection(int position) {
        for (VIPInfoListModel vipInfoListModel : mItems) {
            vipInfoListModel.setSelected(false);
        }

        mItems.get(position).setSelected(true);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View itemRoot, cslOnceCoins, csl7dayCoins, llDiscount;
        private TextView tvType, tvTotalText, tvTotalCoin, tvCoinsTag, tvOnceCoins, tvAtOnce, tvExtraTag,
                tv7dayCoins, tvCoinDayTag, tvEvery7Day, tvMemberLogo, tv_discount_char, tv_need_pay, tv_discount_amount,tvCoinTags;
        private ImageView ivIsHotTag;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            itemRoot = itemView.findViewById(R.id.item_root);
            tvType = itemView.findViewById(R.id.tv_type);
            tvTotalText = itemView.findViewById(R.id.tv_total_text);
            tvTotalCoin = itemView.findViewById(R.id.tv_total_coin);
            tvCoinsTag = itemView.findViewById(R.id.tv_coins_tag);
            cslOnceCoins = itemView.findViewById(R.id.csl_once_coins);
            tvOnceCoins = itemView.findViewById(R.id.tv_once_coins);
            tvAtOnce = itemView.findViewById(R.id.tv_at_once);
            csl7dayCoins = itemView.findViewById(R.id.csl_7day_coins);
            tvExtraTag = itemView.findViewById(R.id.tv_extra_tag);
            tv7dayCoins = itemView.findViewById(R.id.tv_7day_coins);
            tvCoinDayTag = itemView.findViewById(R.id.tv_coin_day_tag);
            tvEvery7Day = itemView.findViewById(R.id.tv_every7_day);
            tvMemberLogo = itemView.findViewById(R.id.tv_member_logo);
            llDiscount = itemView.findViewById(R.id.ll_discount);
            tv_discount_char = itemView.findViewById(R.id.tv_discount_char);
            tv_need_pay = itemView.findViewById(R.id.tv_need_pay);
            tv_discount_amount = itemView.findViewById(R.id.tv_discount_amount);
            tvCoinTags = itemView.findViewById(R.id.tv_coin_tags);
            ivIsHotTag = itemView.findViewById(R.id.iv_is_hot_tag);
        }


        public void bindView(VIPInfoListModel vipInfoListModel) {
            tvType.setText(vipInfoListModel.getTypeName());
            tvTotalCoin.setText(vipInfoListModel.getTotalCoinValue());
            tvOnceCoins.setText(vipInfoListModel.getOnceCoinValue());
            tv7dayCoins.setText(vipInfoListModel.getDayCoinValue());
            // For example, 7 days gives "Total 7 days".
            tvEvery7Day.setText("Total "+ vipInfoListModel.getDays()+" days");
            tv_need_pay.setText(vipInfoListModel.getPrice());
            tv_discount_amount.setText(vipInfoListModel.getOriginalPrice());

            initItemStyle(vipInfoListModel.isSelected());
            // Only the "Weekly" and "Monthly" type names set a tag image. Any other name keeps
            // whatever drawable the reused view already shows.
            if ("Weekly".equals(vipInfoListModel.getTypeName())) {
                //周卡 热门标记
                ivIsHotTag.setImageResource(R.drawable.icon_pay_hot);
            } else if ("Monthly".equals(vipInfoListModel.getTypeName())) {
                //月卡 性价比标记
                ivIsHotTag.setImageResource(R.drawable.icon_cost_effective);
            }
        }

        private void initItemStyle(boolean isSelected) {
            int blueColor = ContextCompat.getColor(itemRoot.getContext(), R.color.pay_item_title_week_color);
            // A selected card uses the weekly backgrounds and the week color, and an unselected
            // card uses the month versions, whatever its plan type.
            int bg = isSelected ? R.drawable.bg_membership_product_weekly : R.drawable.bg_membership_product_month;
            int bgInner = isSelected ? R.drawable.bg_membership_product_inner : R.drawable.bg_membership_product_inner_month;
            int color = isSelected ? ContextCompat.getColor(itemRoot.getContext(), R.color.pay_membership_week_once) : ContextCompat.getColor(itemRoot.getContext(), R.color.pay_membership_month_once);
            int coupnsBg = isSelected ? R.drawable.shape_member_discount_bg : R.drawable.shape_member_discount_month_bg;

            itemRoot.setBackgroundResource(bg);

            tvTotalText.setTextColor(color);
            tvTotalCoin.setTextColor(color);
            tvCoinsTag.setTextColor(color);

            cslOnceCoins.setBackgroundResource(bgInner);
            tvAtOnce.setTextColor(color);

            csl7dayCoins.setBackgroundResource(bgInner);
            tvEvery7Day.setTextColor(color);

            tvMemberLogo.setBackgroundResource(bgInner);

            llDiscount.setBackgroundResource(coupnsBg);
            // setFlags replaces every paint flag with strike-through plus anti-aliasing, so the
            // original price is drawn crossed out on every bind.
            tv_discount_amount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

    }
}
