/*
 * Binds the four view fields of AuthorInboxDetailActivity by id and type, and clears them again in
 * unbind. No click listeners are attached, so unbind only has to null the fields.
 */
package com.teltavik.manga.page.author.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.SimpleTitleView;

public class AuthorInboxDetailActivity_ViewBinding implements Unbinder {
  private AuthorInboxDetailActivity target;

  @UiThread
  public AuthorInboxDetailActivity_ViewBinding(AuthorInboxDetailActivity target) {
    // Searches from the window's decor view so the whole content layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorInboxDetailActivity_ViewBinding(AuthorInboxDetailActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", SimpleTitleView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorInboxDetailActivity target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
