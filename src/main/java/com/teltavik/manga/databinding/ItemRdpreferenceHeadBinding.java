/*
 * Declares the typed handle for the item_rdpreference_head layout. It exposes no child views or
 * variables, only the root held by ViewDataBinding. The inflate overloads without a component
 * forward to their deprecated twins with DataBindingUtil's default component, and those twins call
 * inflateInternal with R.layout.item_rdpreference_head. bind wraps a view already inflated from
 * that layout.
 */
package com.teltavik.manga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavik.manga.R;

public abstract class ItemRdpreferenceHeadBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the count of observable fields the subclass tracks.
   * ItemRdpreferenceHeadBindingImpl passes 0.
   */
  protected ItemRdpreferenceHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRdpreferenceHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRdpreferenceHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRdpreferenceHeadBinding>inflateInternal(inflater, R.layout.item_rdpreference_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRdpreferenceHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRdpreferenceHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the root is returned detached.
    return ViewDataBinding.<ItemRdpreferenceHeadBinding>inflateInternal(inflater, R.layout.item_rdpreference_head, null, false, component);
  }

  public static ItemRdpreferenceHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRdpreferenceHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_rdpreference_head.
    return (ItemRdpreferenceHeadBinding)bind(component, view, R.layout.item_rdpreference_head);
  }
}
