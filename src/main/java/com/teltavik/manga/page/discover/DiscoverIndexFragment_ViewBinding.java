/*
 * Binds the refresh layout, list, empty/error view and content container of DiscoverIndexFragment
 * from its root view, and clears them on unbind. Each lookup fails if the layout does not have a
 * view with that id and type, so the layout must declare all four.
 */
package com.teltavik.manga.page.discover;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DiscoverIndexFragment_ViewBinding implements Unbinder {
  private DiscoverIndexFragment target;

  public DiscoverIndexFragment_ViewBinding(DiscoverIndexFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DiscoverIndexFragment target = this.target;
    // Guards against clearing twice; after the first unbind the target is null and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped first, then its four view fields are set to null so no
    // view is kept alive through them.
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.emptyErrorView = null;
    target.llContent = null;
  }
}
