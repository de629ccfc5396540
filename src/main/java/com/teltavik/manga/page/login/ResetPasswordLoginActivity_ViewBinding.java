/*
 * Wires the views of ResetPasswordLoginActivity's layout into the activity's fields with
 * ButterKnife and forwards clicks on five views to the activity's onViewClicked. The constructor
 * searches a root view for each id and stores each match in the target's field. For each clickable
 * view it also keeps its own reference, so the listener can be detached later. unbind reverses
 * each step: it clears the target reference first, nulls each activity field, then removes each
 * listener and drops the stored view. A binding serves one bind-unbind cycle, because a second
 * unbind finds the target already cleared and throws.
 */
package com.teltavik.manga.page.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class ResetPasswordLoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor; unbind nulls it and treats null as the
   * already-unbound marker.
   */
  private ResetPasswordLoginActivity target;

  /**
   * Kept apart from target.ivBack so unbind can still remove the listener after the activity's
   * fields are nulled.
   */
  private View ivBackView;

  private View tvLoginView;

  private View tvForgetPasswordView;

  /**
   * tv_agreement and tv_privacy_policy have no activity field, so these references are the only
   * handle unbind has for detaching their listeners.
   */
  private View tvAgreementView;

  private View tvPrivacyPolicyView;

  public ResetPasswordLoginActivity_ViewBinding(ResetPasswordLoginActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordLoginActivity_ViewBinding(final ResetPasswordLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, and the quoted text
    // names the field or method in that message. A layout lacking status_bar_view therefore fails
    // here at bind time rather than later with a null field.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, reporting 'ivBack'.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the first has been
    // handled, then hands the view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same method, so the activity tells the sources apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.clearAll = Utils.findRequiredViewAsType(source, R.id.clear_all, "field 'clearAll'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.tvEmailTip = Utils.findRequiredViewAsType(source, R.id.tv_email_tip, "field 'tvEmailTip'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.vLineOne = Utils.findRequiredView(source, R.id.v_line_one, "field 'vLineOne'");
    target.clEmail = Utils.findRequiredViewAsType(source, R.id.cl_email, "field 'clEmail'", ConstraintLayout.class);
    target.tvPasswordTip = Utils.findRequiredViewAsType(source, R.id.tv_password_tip, "field 'tvPasswordTip'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.vLineTwo = Utils.findRequiredView(source, R.id.v_line_two, "field 'vLineTwo'");
    target.clPassword = Utils.findRequiredViewAsType(source, R.id.cl_password, "field 'clPassword'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
    target.tvEmailErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_email_error_tip, "field 'tvEmailErrorTip'", TextView.class);
    target.tvPasswordErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_password_error_tip, "field 'tvPasswordErrorTip'", TextView.class);
    target.tvPasswordTip2 = Utils.findRequiredViewAsType(source, R.id.tv_password_tip2, "field 'tvPasswordTip2'", TextView.class);
    target.vLineThree = Utils.findRequiredView(source, R.id.v_line_three, "field 'vLineThree'");
    target.clPassword2 = Utils.findRequiredViewAsType(source, R.id.cl_password2, "field 'clPassword2'", ConstraintLayout.class);
    target.tvPasswordErrorTip2 = Utils.findRequiredViewAsType(source, R.id.tv_password_error_tip2, "field 'tvPasswordErrorTip2'", TextView.class);
    // This view is bound only for the click, and the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordLoginActivity target = this.target;
    // A second call to unbind lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.ivBack = null;
    target.clearAll = null;
    target.clTitle = null;
    target.tvEmailTip = null;
    target.etUserName = null;
    target.vLineOne = null;
    target.clEmail = null;
    target.tvPasswordTip = null;
    target.etPassword = null;
    target.vLineTwo = null;
    target.clPassword = null;
    target.tvLogin = null;
    target.tvForgetPassword = null;
    target.etPassword2 = null;
    target.tvEmailErrorTip = null;
    target.tvPasswordErrorTip = null;
    target.tvPasswordTip2 = null;
    target.vLineThree = null;
    target.clPassword2 = null;
    target.tvPasswordErrorTip2 = null;

    // Listeners are removed through the binding's own references, not the activity's fields, which
    // were nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
