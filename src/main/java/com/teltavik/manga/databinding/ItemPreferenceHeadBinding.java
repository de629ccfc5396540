/*
 * Declares the typed handle for the item_preference_head layout, which holds one plain View in
 * tvSkip, along with static ways to obtain the handle. The inflate overloads without a component
 * forward to their deprecated twins, passing DataBindingUtil's default component. All paths end in
 * inflateInternal with R.layout.item_preference_head, while bind wraps a view already inflated
 * from that layout.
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

public abstract class ItemPreferenceHeadBinding extends ViewDataBinding {
  @NonNull
  public final View tvSkip;

  /**
   * _localFieldCount counts the observable fields the subclass watches.
   * ItemPreferenceHeadBindingImpl passes 0.
   */
  protected ItemPreferenceHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static ItemPreferenceHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPreferenceHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPreferenceHeadBinding>inflateInternal(inflater, R.layout.item_preference_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPreferenceHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPreferenceHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the root comes back detached for the caller
    // to place.
    return ViewDataBinding.<ItemPreferenceHeadBinding>inflateInternal(inflater, R.layout.item_preference_head, null, false, component);
  }

  public static ItemPreferenceHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPreferenceHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_preference_head.
    return (ItemPreferenceHeadBinding)bind(component, view, R.layout.item_preference_head);
  }
}
