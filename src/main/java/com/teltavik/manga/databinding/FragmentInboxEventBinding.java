/*
 * Binds the fragment_inbox_event layout, exposing an EmptyErrorView, a RecyclerView and a
 * SmartRefreshLayout as final fields. Static factories build the binding by inflating the layout
 * or by wrapping an existing root. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads, which pass
 * R.layout.fragment_inbox_event to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * fields are assigned once, in the protected constructor a subclass calls.
 */
package com.teltavik.manga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;

public abstract class FragmentInboxEventBinding extends ViewDataBinding {
  @NonNull
  public final EmptyErrorView emptyErrorView;

  @NonNull
  public final RecyclerView eventList;

  @NonNull
  public final SmartRefreshLayout refresher;

  /**
   * Views are stored in parameter order: emptyErrorView, eventList, refresher. _localFieldCount is
   * forwarded unchanged.
   */
  protected FragmentInboxEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyErrorView emptyErrorView,
      RecyclerView eventList,
      SmartRefreshLayout refresher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyErrorView = emptyErrorView;
    this.eventList = eventList;
    this.refresher = refresher;
  }

  @NonNull
  public static FragmentInboxEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInboxEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree becomes a child of root. When it is false, a
    // non-null root only contributes layout parameters.
    return ViewDataBinding.<FragmentInboxEventBinding>inflateInternal(inflater, R.layout.fragment_inbox_event, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInboxEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInboxEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent returns a detached tree. A fragment would normally use the overload above
    // with its container and false.
    return ViewDataBinding.<FragmentInboxEventBinding>inflateInternal(inflater, R.layout.fragment_inbox_event, null, false, component);
  }

  public static FragmentInboxEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInboxEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an inflated fragment_inbox_event layout.
    return (FragmentInboxEventBinding)bind(component, view, R.layout.fragment_inbox_event);
  }
}
