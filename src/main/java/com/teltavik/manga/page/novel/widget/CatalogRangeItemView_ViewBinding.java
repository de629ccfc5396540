/*
 * Fills and clears the single tvCategory field of a CatalogRangeItemView, and throws if
 * tv_category is missing under source or is not a TextView.
 */
package com.teltavik.manga.page.novel.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class CatalogRangeItemView_ViewBinding implements Unbinder {
  private CatalogRangeItemView target;

  @UiThread
  public CatalogRangeItemView_ViewBinding(CatalogRangeItemView target) {
    this(target, target);
  }

  @UiThread
  public CatalogRangeItemView_ViewBinding(CatalogRangeItemView target, View source) {
    this.target = target;

    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogRangeItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a second unbind throws at the null check.
    this.target = null;

    target.tvCategory = null;
  }
}
