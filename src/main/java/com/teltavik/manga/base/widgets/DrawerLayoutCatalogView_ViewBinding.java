/*
 * ButterKnife view binding for DrawerLayoutCatalogView: the constructor looks up every annotated
 * view by id in the source view, assigns it to the target's fields and wires click listeners on
 * tvDetail and ivListOrder to onViewClicked. unbind reverses this, clearing the fields and the
 * listeners, and may run only once per binding.
 */
package com.teltavik.manga.base.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class DrawerLayoutCatalogView_ViewBinding implements Unbinder {
  private DrawerLayoutCatalogView target;

  /**
   * Kept so unbind can remove the click listeners installed here.
   */
  private View tvDetailView;
  private View ivListOrderView;

  public DrawerLayoutCatalogView_ViewBinding(DrawerLayoutCatalogView target) {
    // Uses the target itself as the root in which views are looked up.
    this(target, target);
  }

  public DrawerLayoutCatalogView_ViewBinding(final DrawerLayoutCatalogView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", AppCompatTextView.class);
    tvDetailView = view;
    // The debouncing listener drops clicks that arrive too soon after an earlier one before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMenuChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tvMenuChaptersTotal, "field 'tvMenuChaptersTotal'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivListOrder, "field 'ivListOrder' and method 'onViewClicked'");
    target.ivListOrder = Utils.castView(view, R.id.ivListOrder, "field 'ivListOrder'", AppCompatImageView.class);
    ivListOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvRangeMenu = Utils.findRequiredViewAsType(source, R.id.rvRangeMenu, "field 'rvRangeMenu'", RecyclerView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", LinearLayoutCompat.class);
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  public void unbind() {
    DrawerLayoutCatalogView target = this.target;
    // Clearing target first makes any second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvMenuChaptersTotal = null;
    target.ivListOrder = null;
    target.rvRangeMenu = null;
    target.clContent = null;
    target.vLine = null;

    // Removes the listeners so the views no longer reach the target through the anonymous classes.
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    ivListOrderView.setOnClickListener(null);
    ivListOrderView = null;
  }
}
