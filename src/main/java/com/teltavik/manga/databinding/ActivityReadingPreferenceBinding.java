/*
 * Holds three views of the activity_reading_preference layout and offers static ways to get a
 * binding, either by inflating that layout or by wrapping a view that is already inflated. Every
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() on to its
 * deprecated twin. That twin hands R.layout.activity_reading_preference to ViewDataBinding's
 * inflateInternal or bind. Only a subclass can call the protected constructor, which is the one
 * place the final fields are set, so they stay fixed for the binding's lifetime.
 */
package com.teltavik.manga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.manga.R;

public abstract class ActivityReadingPreferenceBinding extends ViewDataBinding {
  @NonNull
  public final View ivBack;

  @NonNull
  public final RecyclerView recyclerTags;

  @NonNull
  public final TextView tvCompleted;

  /**
   * The views are stored exactly as passed, in field order. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityReadingPreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivBack,
      RecyclerView recyclerTags,
      TextView tvCompleted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerTags = recyclerTags;
    this.tvCompleted = tvCompleted;
  }

  @NonNull
  public static ActivityReadingPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadingPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false and root is
    // not null, root only supplies the layout parameters.
    return ViewDataBinding.<ActivityReadingPreferenceBinding>inflateInternal(inflater, R.layout.activity_reading_preference, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadingPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadingPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout comes back detached and the caller must add it to a
    // container.
    return ViewDataBinding.<ActivityReadingPreferenceBinding>inflateInternal(inflater, R.layout.activity_reading_preference, null, false, component);
  }

  public static ActivityReadingPreferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadingPreferenceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when view is the root of an inflated activity_reading_preference
    // layout.
    return (ActivityReadingPreferenceBinding)bind(component, view, R.layout.activity_reading_preference);
  }
}
