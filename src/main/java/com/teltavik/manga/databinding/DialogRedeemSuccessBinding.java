/*
 * Binds the dialog_redeem_success layout, holding a TextView and one other view as final fields,
 * with static factories that inflate the layout or wrap an existing root. Each overload without a
 * component supplies DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload.
 * That overload calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_redeem_success. The protected constructor is the one place the fields are set.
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

public abstract class DialogRedeemSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBonusCount;

  @NonNull
  public final View tvReceive;

  /**
   * Stores tvBonusCount then tvReceive exactly as passed. _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected DialogRedeemSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBonusCount,
      View tvReceive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBonusCount = tvBonusCount;
    this.tvReceive = tvReceive;
  }

  @NonNull
  public static DialogRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, a non-null
    // root only provides layout parameters.
    return ViewDataBinding.<DialogRedeemSuccessBinding>inflateInternal(inflater, R.layout.dialog_redeem_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the returned root is detached, and the caller decides where it goes.
    return ViewDataBinding.<DialogRedeemSuccessBinding>inflateInternal(inflater, R.layout.dialog_redeem_success, null, false, component);
  }

  public static DialogRedeemSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedeemSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_redeem_success layout for this cast to succeed.
    return (DialogRedeemSuccessBinding)bind(component, view, R.layout.dialog_redeem_success);
  }
}
