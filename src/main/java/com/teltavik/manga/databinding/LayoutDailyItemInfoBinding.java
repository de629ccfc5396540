/*
 * Declares the typed handle for the layout_daily_item_info layout. It exposes the content TextView
 * and two bindable values: a DailySignItem and a Boolean selected state. The setters are abstract
 * so the subclass can record which value changed and schedule a rebind. The getters return the
 * stored fields as they are, which are null until set. Static inflate and bind methods produce the
 * handle, and the ones without a component use DataBindingUtil's default component.
 */
package com.teltavik.manga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavik.manga.R;
import com.teltavik.manga.page.library.bean.DailySignItem;

public abstract class LayoutDailyItemInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  /**
   * Holds the last value passed to setItem. The subclass reads it when it refreshes the text.
   */
  @Bindable
  protected DailySignItem mItem;

  /**
   * This is a boxed Boolean, so it can be null. The subclass unboxes it and treats null as false.
   */
  @Bindable
  protected Boolean mSelected;

  protected LayoutDailyItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  public abstract void setItem(@Nullable DailySignItem item);

  @Nullable
  public DailySignItem getItem() {
    return mItem;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static LayoutDailyItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDailyItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDailyItemInfoBinding>inflateInternal(inflater, R.layout.layout_daily_item_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDailyItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDailyItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent and with attachToRoot false, the root is returned detached.
    return ViewDataBinding.<LayoutDailyItemInfoBinding>inflateInternal(inflater, R.layout.layout_daily_item_info, null, false, component);
  }

  public static LayoutDailyItemInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDailyItemInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDailyItemInfoBinding)bind(component, view, R.layout.layout_daily_item_info);
  }
}
