/*
 * Declares the typed binding for the inbox event list item. It exposes the cover image, status,
 * theme text and theme container views plus the bindable event. Static inflate and bind factories
 * resolve to the layout_inbox_event_item resource. The concrete subclass supplies setEvent and the
 * view updates, so callers obtain an instance through inflate or bind and then call setEvent.
 */
package com.teltavik.manga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.teltavik.manga.R;
import com.teltavik.manga.page.mine.bean.InboxEvent;

public abstract class LayoutInboxEventItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView theme;

  @NonNull
  public final LinearLayout themeContainer;

  /**
   * Holds the last event passed to the subclass setter; getEvent returns it as is, so it reads
   * null until setEvent has run.
   */
  @Bindable
  protected InboxEvent mEvent;

  protected LayoutInboxEventItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView cover, TextView status, TextView theme, LinearLayout themeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.status = status;
    this.theme = theme;
    this.themeContainer = themeContainer;
  }

  public abstract void setEvent(@Nullable InboxEvent event);

  @Nullable
  public InboxEvent getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutInboxEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, so both inflate
    // paths end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInboxEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInboxEventItemBinding>inflateInternal(inflater, R.layout.layout_inbox_event_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInboxEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInboxEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent means the inflated root is not attached and receives no layout params from
    // a parent.
    return ViewDataBinding.<LayoutInboxEventItemBinding>inflateInternal(inflater, R.layout.layout_inbox_event_item, null, false, component);
  }

  public static LayoutInboxEventItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInboxEventItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated elsewhere against layout_inbox_event_item and casts the returned
    // binding to this type.
    return (LayoutInboxEventItemBinding)bind(component, view, R.layout.layout_inbox_event_item);
  }
}
