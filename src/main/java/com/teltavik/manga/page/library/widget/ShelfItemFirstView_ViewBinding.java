/*
 * Binds each ShelfItemFirstView field to the view with the matching id under the source view, and
 * clears the fields again on unbind. findRequiredViewAsType throws when a view is missing or has
 * the wrong type, and names the field in the message.
 */
package com.teltavik.manga.page.library.widget;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.manga.R;

public class ShelfItemFirstView_ViewBinding implements Unbinder {
  private ShelfItemFirstView target;

  @UiThread
  public ShelfItemFirstView_ViewBinding(ShelfItemFirstView target) {
    // The one-argument form looks up the views within the target itself.
    this(target, target);
  }

  @UiThread
  public ShelfItemFirstView_ViewBinding(ShelfItemFirstView target, View source) {
    this.target = target;

    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", RoundedImageView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.clTag = Utils.findRequiredViewAsType(source, R.id.cl_tag, "field 'clTag'", ConstraintLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", AppCompatImageView.class);
    target.barProgress = Utils.findRequiredViewAsType(source, R.id.bar_progress, "field 'barProgress'", SeekBar.class);
    target.clConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_shelf_book, "field 'clConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfItemFirstView target = this.target;
    // A second unbind throws, because the first one cleared target; nulling the fields releases
    // the bound views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBook = null;
    target.tvBook = null;
    target.tvRead = null;
    target.clTag = null;
    target.ivTag = null;
    target.barProgress = null;
    target.clConstraintLayout = null;
  }
}
