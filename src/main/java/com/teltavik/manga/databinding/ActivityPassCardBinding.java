/*
 * Data-binding class for the activity_pass_card layout that exposes its back and tips views, tab
 * layout and view pager as final fields. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Overloads
 * without a component argument pass DataBindingUtil's default component.
 * ActivityPassCardBindingImpl fills the fields from the views it maps out of the layout.
 */
package com.teltavik.manga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltavik.manga.R;

public abstract class ActivityPassCardBinding extends ViewDataBinding {
  @NonNull
  public final View ivBack;

  @NonNull
  public final View ivTips;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityPassCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivBack,
      View ivTips,
      TabLayout tabLayout,
      ViewPager viewPager) {
    // Keeps the passed views as final references, supplied by the subclass from its mapped
    // bindings.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivTips = ivTips;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPassCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPassCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<ActivityPassCardBinding>inflateInternal(inflater, R.layout.activity_pass_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPassCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPassCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout parameters and is not
    // attached.
    return ViewDataBinding.<ActivityPassCardBinding>inflateInternal(inflater, R.layout.activity_pass_card, null, false, component);
  }

  public static ActivityPassCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPassCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPassCardBinding)bind(component, view, R.layout.activity_pass_card);
  }
}
