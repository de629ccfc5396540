/*
 * Binds MembershipActivity's title bar, list, subscribe text and empty/error view from a source
 * view onto its fields, and routes subscribe clicks through a debouncing listener to
 * onSubscribeClick. unbind may run only once; it nulls those fields and detaches the click
 * listener.
 */
package com.teltavik.manga.page.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;

public class MembershipActivity_ViewBinding implements Unbinder {
  private MembershipActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View tv_subscribe;

  public MembershipActivity_ViewBinding(MembershipActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MembershipActivity_ViewBinding(final MembershipActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleBar'", TitleBar.class);
    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView, "field 'mRvRecyclerView'", RecyclerView.class);
    // Throws if the view is missing; the same view becomes both the field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'tvSubscribe' and method 'onSubscribeClick'");
    target.tvSubscribe = Utils.castView(view, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    tv_subscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeClick(p0);
      }
    });
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    MembershipActivity target = this.target;
    // A second unbind throws here instead of touching references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRvRecyclerView = null;
    target.tvSubscribe = null;
    target.emptyErrorView = null;

    tv_subscribe.setOnClickListener(null);
    tv_subscribe = null;
  }
}
