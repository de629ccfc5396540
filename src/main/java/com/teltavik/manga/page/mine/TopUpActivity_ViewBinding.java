/*
 * Binds TopUpActivity's annotated fields to views in its layout and routes clicks on three of them
 * to the activity's handlers through debouncing listeners: the FAQ text, the promo image and the
 * membership image. Those three views are also kept here so unbind can detach their listeners
 * after clearing every activity field. unbind works once and throws on a second call.
 */
package com.teltavik.manga.page.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  private View tv_bottom2;

  private View iv_top_up_enter;

  private View iv_membership_enter;

  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // Searching from the decor view requires the activity's content view to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleBar'", TitleBar.class);
    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView, "field 'mRvRecyclerView'", RecyclerView.class);
    target.tvBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom1, "field 'tvBottom1'", AppCompatTextView.class);
    // For views that are both fields and click targets, the lookup and the cast are separate
    // steps, so the same View is stored, cast and given the listener; the description names both
    // uses in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_bottom2, "field 'tvBottom2' and method 'onFAQClick'");
    // castView throws, naming the field, if the found view is not an AppCompatTextView.
    target.tvBottom2 = Utils.castView(view, R.id.tv_bottom2, "field 'tvBottom2'", AppCompatTextView.class);
    tv_bottom2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFAQClick(p0);
      }
    });
    target.tvBottom3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom3, "field 'tvBottom3'", AppCompatTextView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_up_enter, "field 'ivTopUpEnter' and method 'onTopUpEnterClick'");
    target.ivTopUpEnter = Utils.castView(view, R.id.iv_top_up_enter, "field 'ivTopUpEnter'", ImageView.class);
    iv_top_up_enter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopUpEnterClick(p0);
      }
    });
    // No listener is attached to tvRetryBuy here; TopUpActivity sets its click handler in
    // initWork.
    target.tvRetryBuy = Utils.findRequiredViewAsType(source, R.id.tv_retry_buy, "field 'tvRetryBuy'", TextView.class);
    target.tv_check_text = Utils.findRequiredViewAsType(source, R.id.tv_check_text, "field 'tv_check_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_membership_enter, "field 'ivMembershipEnter' and method 'onMembershipEnterClick'");
    target.ivMembershipEnter = Utils.castView(view, R.id.iv_membership_enter, "field 'ivMembershipEnter'", ImageView.class);
    iv_membership_enter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMembershipEnterClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mRvRecyclerView = null;
    target.tvBottom1 = null;
    target.tvBottom2 = null;
    target.tvBottom3 = null;
    target.emptyErrorView = null;
    target.ivTopUpEnter = null;
    target.tvRetryBuy = null;
    target.tv_check_text = null;
    target.ivMembershipEnter = null;

    // Removing the listeners releases the anonymous listeners' hold on the activity.
    tv_bottom2.setOnClickListener(null);
    tv_bottom2 = null;
    iv_top_up_enter.setOnClickListener(null);
    iv_top_up_enter = null;
    iv_membership_enter.setOnClickListener(null);
    iv_membership_enter = null;
  }
}
