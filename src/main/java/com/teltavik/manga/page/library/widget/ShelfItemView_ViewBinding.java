/*
 * Looks up each child of a ShelfItemView by id and writes it into the view's fields, and unbind
 * later sets those fields back to null. A binder handles one target, and unbind works only once.
 */
package com.teltavik.manga.page.library.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.manga.R;

public class ShelfItemView_ViewBinding implements Unbinder {
  private ShelfItemView target;

  @UiThread
  public ShelfItemView_ViewBinding(ShelfItemView target) {
    // The view itself is the root that the children are searched under.
    this(target, target);
  }

  @UiThread
  public ShelfItemView_ViewBinding(ShelfItemView target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes the lookup throw, and the quoted field
    // name appears in that error.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", RoundedImageView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.clTag = Utils.findRequiredViewAsType(source, R.id.cl_tag, "field 'clTag'", ConstraintLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", AppCompatImageView.class);
    target.clConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_constraint_layout, "field 'clConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ShelfItemView target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared before the fields so that this binder cannot be used again.
    this.target = null;

    target.ivCheck = null;
    target.ivBook = null;
    target.tvBook = null;
    target.tvRead = null;
    target.clTag = null;
    target.ivTag = null;
    target.clConstraintLayout = null;
  }
}
