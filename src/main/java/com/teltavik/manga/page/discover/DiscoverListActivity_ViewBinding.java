package com.teltavik.manga.page.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.base.widgets.SimpleTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DiscoverListActivity_ViewBinding implements Unbinder {
  private DiscoverListActivity target;

  public DiscoverListActivity_ViewBinding(DiscoverListActivity target) {
    // This binds against the window's decor view, so the content view must already be set. Each
    // lookup below throws if its id is missing from the layout.
    this(target, target.getWindow().getDecorView());
  }

  public DiscoverListActivity_ViewBinding(DiscoverListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvList'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", SimpleTitleView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  /**
   * Unbind works only once and a second call throws. Setting the fields to null is what the
   * activity's null checks depend on after teardown.
   */
  @Override
  public void unbind() {
    DiscoverListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.rvList = null;
    target.mTitleView = null;
    target.emptyErrorView = null;
  }
}
