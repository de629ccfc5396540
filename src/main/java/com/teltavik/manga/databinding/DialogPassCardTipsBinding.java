/*
 * Binds the dialog_pass_card_tips layout, exposing one view as a final field and providing static
 * factories that inflate the layout or wrap an existing root. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and call the deprecated versions. Those pass
 * R.layout.dialog_pass_card_tips to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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

public abstract class DialogPassCardTipsBinding extends ViewDataBinding {
  @NonNull
  public final View tvGotIt;

  /**
   * The single view is stored as given. _localFieldCount goes straight to ViewDataBinding.
   */
  protected DialogPassCardTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View tvGotIt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGotIt = tvGotIt;
  }

  @NonNull
  public static DialogPassCardTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPassCardTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree joins root. Otherwise a non-null root only lends layout
    // parameters.
    return ViewDataBinding.<DialogPassCardTipsBinding>inflateInternal(inflater, R.layout.dialog_pass_card_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPassCardTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPassCardTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root is detached and the caller must attach it.
    return ViewDataBinding.<DialogPassCardTipsBinding>inflateInternal(inflater, R.layout.dialog_pass_card_tips, null, false, component);
  }

  public static DialogPassCardTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPassCardTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works only if view is the root of an inflated dialog_pass_card_tips layout.
    return (DialogPassCardTipsBinding)bind(component, view, R.layout.dialog_pass_card_tips);
  }
}
