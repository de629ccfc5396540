/*
 * Binds AuthorComputerActivity's link and copy views and routes taps on the copy view to
 * onCopyTheLinkClick, passing the tapped view along. unbind clears both fields, removes the
 * listener and marks the binding as used. The constructor that takes only the activity searches
 * the window's decor view.
 */
package com.teltavik.manga.page.author.view.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class AuthorComputerActivity_ViewBinding implements Unbinder {
  private AuthorComputerActivity target;

  private View copyTheLinkView;

  public AuthorComputerActivity_ViewBinding(AuthorComputerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthorComputerActivity_ViewBinding(final AuthorComputerActivity target, View source) {
    this.target = target;

    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tvLink, "field 'tvLink'", AppCompatTextView.class);
    View view;
    // The copy view is found once and used both as tvCopyTheLink and as the click source. It is
    // kept in copyTheLinkView so unbind removes the listener from that same instance.
    view = Utils.findRequiredView(source, R.id.tvCopyTheLink, "field 'tvCopyTheLink' and method 'onCopyTheLinkClick'");
    target.tvCopyTheLink = Utils.castView(view, R.id.tvCopyTheLink, "field 'tvCopyTheLink'", AppCompatTextView.class);
    copyTheLinkView = view;
    // The debounced listener ignores a tap that arrives right after another, so a quick double tap
    // copies and shows the toast only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyTheLinkClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorComputerActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLink = null;
    target.tvCopyTheLink = null;

    copyTheLinkView.setOnClickListener(null);
    copyTheLinkView = null;
  }
}
