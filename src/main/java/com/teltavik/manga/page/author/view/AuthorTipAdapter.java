/*
 * Binds each income-rule item into an item_author_tip row, filling its consumed, proportion and
 * income text views.
 */
package com.teltavik.manga.page.author.view;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.manga.R;
import com.teltavik.manga.page.mine.bean.IncomeRule;

import java.util.List;

public class AuthorTipAdapter extends BaseQuickAdapter<IncomeRule.ItemsBean, BaseViewHolder> {

    public AuthorTipAdapter(List<IncomeRule.ItemsBean> dataList) {
        super(R.layout.item_author_tip, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeRule.ItemsBean item) {
        final AppCompatTextView tvConsumed = helper.getView(R.id.tvConsumed);
        final AppCompatTextView tvProportion = helper.getView(R.id.tvProportion);
        final AppCompatTextView tvIncome = helper.getView(R.id.tvIncome);

        // Each field falls back to "" when its getter returns null or empty. With a null item, the
        // three views are not set at all.
        if (item != null) {
            tvConsumed.setText(TextUtils.isEmpty(item.getConsumed()) ? "" : item.getConsumed());
            tvProportion.setText(TextUtils.isEmpty(item.getProportion()) ? "" : item.getProportion());
            tvIncome.setText(TextUtils.isEmpty(item.getIncome()) ? "" : item.getIncome());
        }
    }
}
