/*
 * Wires ResetPasswordCheckMailActivity to its layout: the constructor looks up the email text,
 * code box and next button into the activity's fields, and routes clicks on back, next and resend
 * to onViewClicked through debouncing listeners. It keeps those three clicked views so unbind can
 * detach them. unbind clears the fields and listeners and may run only once.
 */
package com.teltavik.manga.page.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class ResetPasswordCheckMailActivity_ViewBinding implements Unbinder {
  private ResetPasswordCheckMailActivity target;

  private View ivBackView;

  private View tvLoginView;

  private View tvResendView;

  public ResetPasswordCheckMailActivity_ViewBinding(ResetPasswordCheckMailActivity target) {
    // Without an explicit root view, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordCheckMailActivity_ViewBinding(final ResetPasswordCheckMailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The next button is both a bound field and a click target, so it is looked up once, cast for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resend, "method 'onViewClicked'");
    tvResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordCheckMailActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmail = null;
    target.etCode = null;
    target.tvLogin = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvResendView.setOnClickListener(null);
    tvResendView = null;
  }
}
