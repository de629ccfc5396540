/*
 * Binds the item_pass_card_history layout, exposing four TextViews as final fields. Static
 * factories either inflate that layout or wrap an existing root. Overloads without a component
 * supply DataBindingUtil.getDefaultComponent() and call deprecated overloads. Those pass
 * R.layout.item_pass_card_history to ViewDataBinding.inflateInternal or ViewDataBinding.bind. All
 * four fields are set once, in the protected constructor a subclass must call.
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

import com.teltavik.manga.R;

public abstract class ItemPassCardHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * All four parameters share the TextView type, so passing them in a different order would still
   * compile but store the wrong views. The order is tvDetail, tvExpireTime, tvTime, tvTitle.
   */
  protected ItemPassCardHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDetail,
      TextView tvExpireTime,
      TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDetail = tvDetail;
    this.tvExpireTime = tvExpireTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemPassCardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPassCardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated row joins root. When it is false, root only supplies
    // layout parameters. A RecyclerView adapter would pass its parent and false here.
    return ViewDataBinding.<ItemPassCardHistoryBinding>inflateInternal(inflater, R.layout.item_pass_card_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPassCardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPassCardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<ItemPassCardHistoryBinding>inflateInternal(inflater, R.layout.item_pass_card_history, null, false, component);
  }

  public static ItemPassCardHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPassCardHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when view is the root of an inflated item_pass_card_history layout.
    return (ItemPassCardHistoryBinding)bind(component, view, R.layout.item_pass_card_history);
  }
}
