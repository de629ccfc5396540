/*
 * Connects AuthorWritingActivity to its layout. The constructor looks up each annotated view by id
 * in source and casts it to the field type. It gives every clickable view a debouncing listener
 * that forwards to onViewClicked. The clickable views are kept in fields so unbind can detach
 * their listeners. unbind clears the activity's view fields and those listeners, and it may run
 * only once.
 */
package com.teltavik.manga.page.author.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;

public class AuthorWritingActivity_ViewBinding implements Unbinder {
  private AuthorWritingActivity target;
  private View ivBackView;
  private View clAuthorInfoView;
  private View tvVerifyEmailView;
  private View ivIncomeTipView;
  private View llAuthorInboxView;
  private View tvCreateBookView;
  private View tvWriteOnComputerView;

  public AuthorWritingActivity_ViewBinding(AuthorWritingActivity target) {
    // With no source given, the lookups run against the window's decor view, so the layout must
    // already be set as the content view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AuthorWritingActivity_ViewBinding(final AuthorWritingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the id is missing or has the
    // wrong type, so layout changes show up here.
    target.ivAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.iv_author_avatar, "field 'ivAuthorAvatar'", ImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvTotalReader = Utils.findRequiredViewAsType(source, R.id.tv_total_reader, "field 'tvTotalReader'", TextView.class);
    // tv_verify_email is both a field and a click target, so it is found once, cast separately,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_verify_email, "field 'tvVerifyEmail' and method 'onViewClicked'");
    target.tvVerifyEmail = Utils.castView(view, R.id.tv_verify_email, "field 'tvVerifyEmail'", TextView.class);
    tvVerifyEmailView = view;
    // DebouncingOnClickListener drops a click that follows another too closely; this comes on top
    // of the activity's own antiShakeUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vInboxRedDot = Utils.findRequiredView(source, R.id.v_inbox_red_dot, "field 'vInboxRedDot'");
    target.rvWorks = Utils.findRequiredViewAsType(source, R.id.rv_works, "field 'rvWorks'", RecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    // Views used only for clicks get no activity field, so the local reference is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_author_info, "method 'onViewClicked'");
    clAuthorInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_income_tip, "method 'onViewClicked'");
    ivIncomeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_author_inbox, "method 'onViewClicked'");
    llAuthorInboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_book, "method 'onViewClicked'");
    tvCreateBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_on_computer, "method 'onViewClicked'");
    tvWriteOnComputerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorWritingActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAuthorAvatar = null;
    target.tvAuthorName = null;
    target.tvTotalIncome = null;
    target.tvTotalReader = null;
    target.tvVerifyEmail = null;
    target.vInboxRedDot = null;
    target.rvWorks = null;
    target.emptyErrorView = null;

    // Removing the listeners ends their hold on the activity, because each forwarding callback
    // captures target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clAuthorInfoView.setOnClickListener(null);
    clAuthorInfoView = null;
    tvVerifyEmailView.setOnClickListener(null);
    tvVerifyEmailView = null;
    ivIncomeTipView.setOnClickListener(null);
    ivIncomeTipView = null;
    llAuthorInboxView.setOnClickListener(null);
    llAuthorInboxView = null;
    tvCreateBookView.setOnClickListener(null);
    tvCreateBookView = null;
    tvWriteOnComputerView.setOnClickListener(null);
    tvWriteOnComputerView = null;
  }
}
