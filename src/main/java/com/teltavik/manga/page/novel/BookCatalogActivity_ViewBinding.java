/*
 * Binds BookCatalogActivity's view fields and click handlers from a root view, following
 * ButterKnife's Unbinder contract. The constructor looks up each id through Utils, and a required
 * view that is absent raises an error. The three clickable views send their clicks to
 * onViewClicked through debouncing listeners. unbind undoes this once: it nulls the activity's
 * fields and removes the listeners, and a second call throws.
 */
package com.teltavik.manga.page.novel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;

public class BookCatalogActivity_ViewBinding implements Unbinder {
  private BookCatalogActivity target;

  /**
   * The click views are kept here so unbind can remove their listeners; the activity's fields are
   * nulled separately.
   */
  private View flRangeMenuView;

  private View orderListView;

  private View catalogView;

  @UiThread
  public BookCatalogActivity_ViewBinding(BookCatalogActivity target) {
    // The window's decor view is the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCatalogActivity_ViewBinding(final BookCatalogActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent, and its message includes the description
    // string.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.tvChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tv_chapters_total, "field 'tvChaptersTotal'", TextView.class);
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'ivArrowDown'", ImageView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.rvRangeMenu = Utils.findRequiredViewAsType(source, R.id.rv_range_menu, "field 'rvRangeMenu'", RecyclerView.class);
    // fl_range_menu is both a field and a click target, so it is found once, cast for the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.fl_range_menu, "field 'flRangeMenu' and method 'onViewClicked'");
    target.flRangeMenu = Utils.castView(view, R.id.fl_range_menu, "field 'flRangeMenu'", FrameLayout.class);
    flRangeMenuView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the view on to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_list_order and cl_catalog have no fields; they are looked up only to route their clicks
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_list_order, "method 'onViewClicked'");
    orderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_catalog, "method 'onViewClicked'");
    catalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCatalogActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyErrorView = null;
    target.tvChaptersTotal = null;
    target.ivArrowDown = null;
    target.vLine = null;
    target.rvRangeMenu = null;
    target.flRangeMenu = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    flRangeMenuView.setOnClickListener(null);
    flRangeMenuView = null;
    orderListView.setOnClickListener(null);
    orderListView = null;
    catalogView.setOnClickListener(null);
    catalogView = null;
  }
}
