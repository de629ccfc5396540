/*
 * Binds each catalogue chapter to a row whose colour and weight mark the checked chapter and whose
 * opacity marks whether it is free.
 */
package com.teltavik.manga.page.novel.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.manga.R;
import com.teltavik.manga.page.novel.bean.CataloguesBean;

import java.util.List;

/**
 * 侧滑目录的章节列表
 */
public class BookCatalogAdapter extends BaseQuickAdapter<CataloguesBean, BaseViewHolder> {
    // true 时为夜间配色（与 DrawerLayoutCatalogView.upNightMode 的参数一致）
    private boolean isLightMode;

    public BookCatalogAdapter(List<CataloguesBean> data) {
        super(R.layout.item_view_catalog, data);
    }

    /**
     * Read in convert, so it affects rows bound after the call; rows on screen keep their colours
     * until rebound.
     */
    public void setIsLightMode(boolean isLightMode) {
        this.isLightMode = isLightMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CataloguesBean bean) {
        TextView tvCategory = helper.getView(R.id.tv_category);
        tvCategory.setText(bean.getName());
        tvCategory.getPaint().setFakeBoldText(bean.isChecked());
        // Checked rows are bold and orange in either mode; otherwise the flag picks white or
        // tv_catalog_unck.
        if (bean.isChecked()) {
            tvCategory.setTextColor(Color.parseColor("#FF8568"));
        } else if (isLightMode) {
            tvCategory.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            tvCategory.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_catalog_unck));
        }
        // 未解锁的付费章节置灰
        tvCategory.setAlpha(bean.isFreeChapter() || bean.isFree() ? 1f : 0.5f);
    }
}
