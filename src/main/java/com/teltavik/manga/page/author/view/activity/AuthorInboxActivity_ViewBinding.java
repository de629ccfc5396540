/*
 * Connects AuthorInboxActivity to its layout. Each bound field is looked up by id and cast to its
 * declared type, and each click target gets a debounced listener that forwards to the matching
 * activity method. Clickable views are kept in their own fields so unbind can detach their
 * listeners later. Binding must run after the layout is set, because a lookup fails when a
 * required view is absent. unbind clears every field and listener once, and a second call throws.
 */
package com.teltavik.manga.page.author.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AuthorInboxActivity_ViewBinding implements Unbinder {
  private AuthorInboxActivity target;

  private View llLeftBackView;

  private View llRightView;

  private View tvGoView;

  private View tvSelectAllView;

  private View tvDeleteView;

  private View llCloseView;

  /**
   * Uses the window's decor view as the root, so the whole content layout is searched.
   */
  @UiThread
  public AuthorInboxActivity_ViewBinding(AuthorInboxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorInboxActivity_ViewBinding(final AuthorInboxActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view is reported together
    // with what depends on it.
    view = Utils.findRequiredView(source, R.id.llLeftBack, "field 'llLeftBack' and method 'onClickLeft'");
    target.llLeftBack = Utils.castView(view, R.id.llLeftBack, "field 'llLeftBack'", LinearLayoutCompat.class);
    llLeftBackView = view;
    // Debounced, so a quick burst of taps runs the handler once rather than finishing or opening
    // the menu repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRight, "field 'llRight' and method 'onClickRight'");
    target.llRight = Utils.castView(view, R.id.llRight, "field 'llRight'", LinearLayoutCompat.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight(p0);
      }
    });
    target.tvRightIcon = Utils.findRequiredViewAsType(source, R.id.tvRightIcon, "field 'tvRightIcon'", AppCompatImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onGoClick'");
    target.tvGo = Utils.castView(view, R.id.tvGo, "field 'tvGo'", AppCompatTextView.class);
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoClick(p0);
      }
    });
    target.clTop = Utils.findRequiredViewAsType(source, R.id.clTop, "field 'clTop'", ConstraintLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    // llDelete is declared as a plain View, so no cast is needed.
    target.llDelete = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    // Both select-all and delete forward to onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llClose has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.llClose, "method 'onCloseClick'");
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorInboxActivity target = this.target;
    // Guards against a second unbind, since target has already been released by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeftBack = null;
    target.llRight = null;
    target.tvRightIcon = null;
    target.tvRightText = null;
    target.tvGo = null;
    target.clTop = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyErrorView = null;
    target.llDelete = null;
    target.tvSelectAll = null;
    target.tvDelete = null;

    // Removing the listeners drops the references they hold to the activity through their
    // callbacks.
    llLeftBackView.setOnClickListener(null);
    llLeftBackView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
  }
}
