/*
 * Attaches debouncing click listeners to the back and become author views in the activity's
 * layout, each forwarding to onViewClicked, and keeps the views so unbind can remove them. The
 * one-argument constructor searches the window's decor view. unbind throws on a second call,
 * because the first call clears target.
 */
package com.teltavik.manga.page.author.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class BecomeAnAuthorActivity_ViewBinding implements Unbinder {
  private BecomeAnAuthorActivity target;

  private View ivBackView;

  private View tvBecomeAuthorView;

  public BecomeAnAuthorActivity_ViewBinding(BecomeAnAuthorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BecomeAnAuthorActivity_ViewBinding(final BecomeAnAuthorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_become_author, "method 'onViewClicked'");
    tvBecomeAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners ends their reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBecomeAuthorView.setOnClickListener(null);
    tvBecomeAuthorView = null;
  }
}
