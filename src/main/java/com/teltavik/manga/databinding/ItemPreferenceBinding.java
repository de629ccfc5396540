/*
 * Declares the typed handle for the item_preference layout, which holds its one CompoundButton,
 * plus static ways to obtain that handle. Each inflate overload without a component forwards to
 * its deprecated twin, passing DataBindingUtil's default component. Both paths end in
 * inflateInternal with R.layout.item_preference, while bind wraps a view already inflated from
 * that layout.
 */
package com.teltavik.manga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavik.manga.R;

public abstract class ItemPreferenceBinding extends ViewDataBinding {
  @NonNull
  public final CompoundButton tvPreference;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. ItemPreferenceBindingImpl
   * passes 0.
   */
  protected ItemPreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CompoundButton tvPreference) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPreference = tvPreference;
  }

  @NonNull
  public static ItemPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPreferenceBinding>inflateInternal(inflater, R.layout.item_preference, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the new root comes back detached for the
    // caller to add to a container.
    return ViewDataBinding.<ItemPreferenceBinding>inflateInternal(inflater, R.layout.item_preference, null, false, component);
  }

  public static ItemPreferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPreferenceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_preference.
    return (ItemPreferenceBinding)bind(component, view, R.layout.item_preference);
  }
}
