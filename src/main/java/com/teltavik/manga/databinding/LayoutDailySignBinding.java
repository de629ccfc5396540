/*
 * Declares the typed handle for the layout_daily_sign layout. It exposes five child views, which
 * are a TextView, a RecyclerView and three plain Views, and three bindable values: a
 * DailySignTaskInfo, a DailySignItem and a boolean on. The setters are abstract and implemented by
 * LayoutDailySignBindingImpl, and the getters return the stored fields. Static inflate and bind
 * methods create the handle for R.layout.layout_daily_sign, and the ones without a component use
 * DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.manga.R;
import com.teltavik.manga.page.library.bean.DailySignItem;
import com.teltavik.manga.page.library.bean.DailySignTaskInfo;

public abstract class LayoutDailySignBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkIn;

  @NonNull
  public final View close;

  @NonNull
  public final RecyclerView dailyList;

  @NonNull
  public final View notificationContainer;

  @NonNull
  public final View pop;

  @Bindable
  protected DailySignTaskInfo mInfo;

  @Bindable
  protected DailySignItem mItem;

  /**
   * This is a primitive, so it starts false and the getter never returns null.
   */
  @Bindable
  protected boolean mOn;

  /**
   * The five views arrive in the order of the subclass's id table (check_in, close, daily_list,
   * notification_container, pop) and are kept as final fields.
   */
  protected LayoutDailySignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView checkIn,
      View close,
      RecyclerView dailyList,
      View notificationContainer,
      View pop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIn = checkIn;
    this.close = close;
    this.dailyList = dailyList;
    this.notificationContainer = notificationContainer;
    this.pop = pop;
  }

  /**
   * In the subclass, storing info does not schedule a rebind.
   */
  public abstract void setInfo(@Nullable DailySignTaskInfo info);

  @Nullable
  public DailySignTaskInfo getInfo() {
    return mInfo;
  }

  public abstract void setItem(@Nullable DailySignItem item);

  @Nullable
  public DailySignItem getItem() {
    return mItem;
  }

  /**
   * In the subclass, this is the only one of the three setters that marks a dirty bit and requests
   * a rebind.
   */
  public abstract void setOn(boolean on);

  public boolean getOn() {
    return mOn;
  }

  @NonNull
  public static LayoutDailySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDailySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDailySignBinding>inflateInternal(inflater, R.layout.layout_daily_sign, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDailySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDailySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the root comes back detached.
    return ViewDataBinding.<LayoutDailySignBinding>inflateInternal(inflater, R.layout.layout_daily_sign, null, false, component);
  }

  public static LayoutDailySignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDailySignBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDailySignBinding)bind(component, view, R.layout.layout_daily_sign);
  }
}
