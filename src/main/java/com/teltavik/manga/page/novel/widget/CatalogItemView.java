/*
 * Row in a chapter catalog list that shows one CataloguesBean's name. The name is bold in a
 * highlight color when the entry is checked and regular otherwise. Child views are bound in
 * onFinishInflate, so the row must be created from XML before bindData is called.
 */
package com.teltavik.manga.page.novel.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltavik.manga.R;
import com.teltavik.manga.base.commonlist.ItemView;
import com.teltavik.manga.page.novel.bean.CataloguesBean;

public class CatalogItemView extends ConstraintLayout implements ItemView<CataloguesBean> {

  @BindView(R.id.tv_category)
  TextView tvCategory;

  public CatalogItemView(Context context) {
    super(context);
  }

  public CatalogItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CatalogItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }



  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);

  }

  @Override
  public void bindData(CataloguesBean bean) {
    // Prefixing an empty string turns a null name into the text "null" instead of throwing.
    tvCategory.setText("" + bean.getName());
    TextPaint textPaint = tvCategory.getPaint();
    // Both branches set boldness and color, because a recycled row may still carry the other
    // state.
    if (bean.isChecked()) {
      textPaint.setFakeBoldText(true);
      tvCategory.setTextColor(Color.parseColor("#FF8568"));
    } else {
      textPaint.setFakeBoldText(false);
      tvCategory.setTextColor(Color.parseColor("#00000A"));
    }
  }
}
