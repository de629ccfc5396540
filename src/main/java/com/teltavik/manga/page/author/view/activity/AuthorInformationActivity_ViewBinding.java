/*
 * Connects AuthorInformationActivity's annotated fields to views looked up by ID, and routes
 * clicks on the gender, submit and head views to the activity's handlers. The constructor fills
 * every field and keeps each clickable view, so unbind can clear the fields, detach those
 * listeners and drop the reference to the activity. Calling unbind a second time throws.
 */
package com.teltavik.manga.page.author.view.activity;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class AuthorInformationActivity_ViewBinding implements Unbinder {
  private AuthorInformationActivity target;

  private View genderView;

  private View submitView;

  private View headView;

  public AuthorInformationActivity_ViewBinding(AuthorInformationActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AuthorInformationActivity_ViewBinding(final AuthorInformationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view has the wrong type. The quoted
    // text names the field in that error.
    target.scScrollView = Utils.findRequiredViewAsType(source, R.id.scScrollView, "field 'scScrollView'", ScrollView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", AppCompatImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", AppCompatEditText.class);
    target.tvHintNickName = Utils.findRequiredViewAsType(source, R.id.tvHintNickName, "field 'tvHintNickName'", AppCompatTextView.class);
    target.tvPenNameTip = Utils.findRequiredViewAsType(source, R.id.tvPenNameTip, "field 'tvPenNameTip'", AppCompatTextView.class);
    // tvGender is both a bound field and a click target, so the view is also kept in genderView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tvGender, "field 'tvGender' and method 'onGenderClick'");
    target.tvGender = Utils.castView(view, R.id.tvGender, "field 'tvGender'", AppCompatTextView.class);
    genderView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClick(p0);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    target.tvHintEmail = Utils.findRequiredViewAsType(source, R.id.tvHintEmail, "field 'tvHintEmail'", AppCompatTextView.class);
    target.etSelfIntro = Utils.findRequiredViewAsType(source, R.id.etSelfIntro, "field 'etSelfIntro'", AppCompatEditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", AppCompatTextView.class);
    target.tvHintSelfIntro = Utils.findRequiredViewAsType(source, R.id.tvHintSelfIntro, "field 'tvHintSelfIntro'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onSubmitClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", AppCompatTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
    // clHead is bound only for its click handler and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.clHead, "method 'onHeadClick'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorInformationActivity target = this.target;
    // The target is cleared first, so any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scScrollView = null;
    target.ivHead = null;
    target.etNickName = null;
    target.tvHintNickName = null;
    target.tvPenNameTip = null;
    target.tvGender = null;
    target.etEmail = null;
    target.tvHintEmail = null;
    target.etSelfIntro = null;
    target.tvNum = null;
    target.tvHintSelfIntro = null;
    target.tvSubmit = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous click handlers.
    genderView.setOnClickListener(null);
    genderView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    headView.setOnClickListener(null);
    headView = null;
  }
}
