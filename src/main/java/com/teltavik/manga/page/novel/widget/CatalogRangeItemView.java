/*
 * Selectable range chip in a catalog list. bindData shows a CatalogueStatusVOSBean's range name
 * and swaps background and text color by its selected flag. Views are bound in onFinishInflate, so
 * the chip must come from XML before bindData runs.
 */
package com.teltavik.manga.page.novel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltavik.manga.R;
import com.teltavik.manga.base.commonlist.ItemView;
import com.teltavik.manga.page.novel.bean.CatalogueStatusVOSBean;

public class CatalogRangeItemView extends ConstraintLayout implements ItemView<CatalogueStatusVOSBean> {

  @BindView(R.id.tv_category)
  TextView tvCategory;

  public CatalogRangeItemView(Context context) {
    super(context);
  }

  public CatalogRangeItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CatalogRangeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }



  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding here, after inflation, is the earliest point at which tvCategory exists.
    ButterKnife.bind(this);

  }

  @Override
  public void bindData(CatalogueStatusVOSBean bean) {
    tvCategory.setText(bean.getRangeName());
    // Both states set background and color, so a recycled chip never keeps the previous
    // selection's look.
    if (bean.isSelect()) {
      tvCategory.setBackgroundResource(R.drawable.shape_catalog_select_on);
      tvCategory.setTextColor(Color.parseColor("#ffffff"));
    } else {
      tvCategory.setBackgroundResource(R.drawable.shape_catalog_select_off);
      tvCategory.setTextColor(Color.parseColor("#4D4D4D"));
    }
  }
}
