/*
 * Fills the six view fields of a BookTopMenu by looking them up under a source view, and clears
 * them again in unbind. No listeners are attached here, because the menu sets its own.
 */
package com.teltavik.manga.page.novel.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class BookTopMenu_ViewBinding implements Unbinder {
  private BookTopMenu target;

  @UiThread
  public BookTopMenu_ViewBinding(BookTopMenu target) {
    this(target, target);
  }

  @UiThread
  public BookTopMenu_ViewBinding(BookTopMenu target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDiscount = Utils.findRequiredViewAsType(source, R.id.iv_discount, "field 'ivDiscount'", TextView.class);
    target.ivDownloadOff = Utils.findRequiredViewAsType(source, R.id.iv_download_off, "field 'ivDownloadOff'", ImageView.class);
    target.mDownloadContainer = Utils.findRequiredViewAsType(source, R.id.fl_download_container, "field 'mDownloadContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTopMenu target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.ivDiscount = null;
    target.ivDownloadOff = null;
    target.mDownloadContainer = null;
  }
}
