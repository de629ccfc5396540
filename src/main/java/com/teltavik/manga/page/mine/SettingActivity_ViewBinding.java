/*
 * Wires a SettingActivity to its inflated views. The constructor looks up the title bar and two
 * text fields and assigns them onto the activity, then gives five rows a debouncing click
 * listener. All five listeners forward to the activity's single onViewClicked, which has to tell
 * the rows apart by the view it receives. The row views are kept here only so unbind can detach
 * their listeners; after one unbind both the activity fields and these references are null.
 */
package com.teltavik.manga.page.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.teltavik.manga.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View ll_auto_unlock;

  private View ll_terms_of_service;

  private View ll_privacy_policy;

  private View tv_clear;

  private View ll_version_upgrade;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so every view in the activity's layout is reachable,
    // but the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout change fails at binding time instead of leaving a null field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleBar'", TitleBar.class);
    target.tvNowVersion = Utils.findRequiredViewAsType(source, R.id.tv_now_version, "field 'tvNowVersion'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_auto_unlock, "method 'onViewClicked'");
    ll_auto_unlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_terms_of_service, "method 'onViewClicked'");
    ll_terms_of_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onViewClicked'");
    ll_privacy_policy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    tv_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version_upgrade, "method 'onViewClicked'");
    ll_version_upgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tvNowVersion = null;
    target.tvCache = null;

    // Detaching the listeners drops the anonymous listeners' reference to the activity so it is
    // not kept alive through its views.
    ll_auto_unlock.setOnClickListener(null);
    ll_auto_unlock = null;
    ll_terms_of_service.setOnClickListener(null);
    ll_terms_of_service = null;
    ll_privacy_policy.setOnClickListener(null);
    ll_privacy_policy = null;
    tv_clear.setOnClickListener(null);
    tv_clear = null;
    ll_version_upgrade.setOnClickListener(null);
    ll_version_upgrade = null;
  }
}
