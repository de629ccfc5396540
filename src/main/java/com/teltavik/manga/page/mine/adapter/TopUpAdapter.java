/*
 * Renders coin top-up products, one item_top_up view per product, on top of BaseQuickAdapter. For
 * each product it derives base coins from the total coin value and the bonus percent and shows the
 * difference as extra coins. Some coin values get a tag, depending in part on whether the user has
 * bought before. setIsFirstBuy updates that flag and redraws every item.
 */
package com.teltavik.manga.page.mine.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.manga.R;
import com.teltavik.manga.page.mine.bean.ProductData;

import java.util.List;

public class TopUpAdapter extends BaseQuickAdapter<ProductData.ItemsBean, BaseViewHolder> {

    /**
     * Icons are picked by position, not by product: item 0 gets the first icon, and so on. Items
     * from position 6 onward keep the layout's default image.
     */
    private static final int[] ICON_ARR = {
            R.drawable.icon_currency_1,
            R.drawable.icon_currency_2,
            R.drawable.icon_currency_3,
            R.drawable.icon_currency_4,
            R.drawable.icon_currency_5,
            R.drawable.icon_currency_6
    };
    /**
     * Coin values are compared as strings against getCoinValue.
     */
    private static final String COIN_200 = "200";
    private static final String COIN_450 = "450";
    private static final String COIN_1100 = "1100";
    /**
     * When false, the 200 and 450 coin items get the only-once tag.
     */
    private boolean mIsFirstBuy;

    public void setIsFirstBuy(boolean isFirstBuy) {
        mIsFirstBuy = isFirstBuy;
        notifyDataSetChanged();
    }

    public TopUpAdapter(@Nullable List<ProductData.ItemsBean> data) {
        super(R.layout.item_top_up, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ProductData.ItemsBean item) {
        ImageView tvTag = helper.getView(R.id.tv_tag);
        ImageView ivCurrency = helper.getView(R.id.ivCurrency);
        TextView tvCoinValue = helper.getView(R.id.tvCoinValue);
        TextView tvPercent = helper.getView(R.id.tvPercent);
        TextView tvGivingCoins = helper.getView(R.id.tvGivingCoins);
        TextView tvGivingBonus = helper.getView(R.id.tvGivingBonus);
        TextView tvPrice = helper.getView(R.id.tvPrice);

        // Marks the holder as not recyclable, so RecyclerView does not put it in its pool for
        // reuse by another product.
        helper.setIsRecyclable(false);

        int position = helper.getLayoutPosition();
        if (position < ICON_ARR.length) {
            ivCurrency.setImageResource(ICON_ARR[position]);
        }

        // The only-once tag goes on the 200 and 450 coin items only when mIsFirstBuy is false; the
        // hot tag goes on the 1100 item whatever the flag is.
        if (!mIsFirstBuy && (COIN_200.equals(item.getCoinValue()) || COIN_450.equals(item.getCoinValue()))) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setImageResource(R.drawable.icon_only_once);
        }
        if (COIN_1100.equals(item.getCoinValue())) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setImageResource(R.drawable.icon_hot);
        }

        int originCoins = getOriginCoin(item);
        tvCoinValue.setText(String.valueOf(originCoins));

        // With percent 0 the base equals the total, so the percent and extra-coin views are
        // hidden.
        if (item.getPercent() == 0) {
            tvPercent.setVisibility(View.GONE);
            tvGivingCoins.setVisibility(View.GONE);
        } else {
            tvPercent.setVisibility(View.VISIBLE);
            tvGivingCoins.setVisibility(View.VISIBLE);
            tvPercent.setText("+" + item.getPercent() + "%");
            tvGivingCoins.setText("+ " + getGivingCoins(item, originCoins) + " Coins");
        }

        if (TextUtils.isEmpty(item.getBonusValue())) {
            tvGivingBonus.setVisibility(View.GONE);
        } else {
            tvGivingBonus.setVisibility(View.VISIBLE);
            tvGivingBonus.setText("+ " + item.getBonusValue() + " Bonus");
        }

        tvPrice.setText("$" + item.getPrice());
    }

    /**
     * 赠送金币 = 总金币 - 原始购买金币
     */
    private int getGivingCoins(ProductData.ItemsBean item, int originCoins) {
        int total = 0;
        try {
            // A coin value that is not a number returns 0 instead of throwing.
            total = Integer.parseInt(item.getCoinValue());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return total - originCoins;
    }

    private int getOriginCoin(ProductData.ItemsBean item) {
        int coin = 0;
        try {
            // Base coins = total * 100 / (percent + 100) using integer division. For example,
            // total 1100 at 10% gives 110000 / 110 = 1000, so 100 are extra; total 450 at 12%
            // truncates to 401. Any exception, such as a value that is not a number or percent
            // -100 dividing by zero, leaves 0.
            coin = Integer.parseInt(item.getCoinValue()) * 100 / (item.getPercent() + 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return coin;
    }
}
