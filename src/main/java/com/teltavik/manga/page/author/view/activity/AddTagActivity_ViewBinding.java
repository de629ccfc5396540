/*
 * Assigns AddTagActivity's title, tag container and error view fields from the layout and clears
 * them on unbind. There are no click bindings, so unbind only resets fields. The constructor that
 * takes only the activity delegates with the window's decor view as the root.
 */
package com.teltavik.manga.page.author.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.base.widgets.SimpleTitleView;
import com.teltavik.manga.page.author.view.view.TagView;

public class AddTagActivity_ViewBinding implements Unbinder {
  private AddTagActivity target;

  public AddTagActivity_ViewBinding(AddTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTagActivity_ViewBinding(AddTagActivity target, View source) {
    this.target = target;

    // Each view is looked up by id and cast to the field's type, and the quoted text names the
    // field if the view is missing.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.stv_title, "field 'mTitle'", SimpleTitleView.class);
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.tv_tag_container, "field 'mTagView'", TagView.class);
    target.mEmptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'mEmptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    AddTagActivity target = this.target;
    // Because the first call nulls target, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTagView = null;
    target.mEmptyErrorView = null;
  }
}
