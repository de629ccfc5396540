/*
 * Connects MessageFragment's view fields and its click handler to the inflated layout. The
 * constructor looks up each required view by id and casts it where the field has a narrower type.
 * It also gives both text views a debounced listener that forwards to onViewClicked. unbind undoes
 * this once: it sets every bound field to null and removes both listeners.
 */
package com.teltavik.manga.page.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept so that unbind can remove the select-all listener; 325 does the same for the delete view.
   */
  private View view7f0a05bc;

  private View view7f0a0594;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail, and the string names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.llDelete = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    // One lookup serves both the field and the click binding, since tvSelectAll is bound both
    // ways.
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    view7f0a05bc = view;
    // The debounced listener ignores rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    view7f0a0594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // target is set to null first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null is what makes the null checks in MessageFragment skip UI work
    // after the views are gone.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyErrorView = null;
    target.llDelete = null;
    target.tvSelectAll = null;
    target.tvDelete = null;

    view7f0a05bc.setOnClickListener(null);
    view7f0a05bc = null;
    view7f0a0594.setOnClickListener(null);
    view7f0a0594 = null;
  }
}
