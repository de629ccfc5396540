/*
 * Binds three views of AutoUnlockListActivity into its fields by resource id, and clears those
 * fields again on unbind. The one-argument constructor searches the activity's window decor view.
 * Each lookup is required: a missing view, or one of the wrong type, fails with a message that
 * names the field. unbind may run only once; a second call throws IllegalStateException.
 */
package com.teltavik.manga.page.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AutoUnlockListActivity_ViewBinding implements Unbinder {
  private AutoUnlockListActivity target;

  public AutoUnlockListActivity_ViewBinding(AutoUnlockListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutoUnlockListActivity_ViewBinding(AutoUnlockListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    AutoUnlockListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, which makes any later unbind call throw.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyErrorView = null;
  }
}
