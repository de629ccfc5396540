/*
 * Binder that looks up BookBottomMenu's three icons by id in a source view and assigns them to its
 * fields; the one-argument constructor uses the target itself as the source.
 */
package com.teltavik.manga.page.novel.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class BookBottomMenu_ViewBinding implements Unbinder {
  private BookBottomMenu target;

  @UiThread
  public BookBottomMenu_ViewBinding(BookBottomMenu target) {
    this(target, target);
  }

  @UiThread
  public BookBottomMenu_ViewBinding(BookBottomMenu target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or is not an ImageView, so the layout must
    // contain all three icons.
    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivNight = Utils.findRequiredViewAsType(source, R.id.iv_night, "field 'ivNight'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookBottomMenu target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCategory = null;
    target.ivSetting = null;
    target.ivNight = null;
  }
}
