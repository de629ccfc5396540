/*
 * Binds BookCreateSuccessActivity's cover and name fields to their views and routes taps on the
 * start-writing view to startWrite through a debouncing listener. The clickable view is kept so
 * unbind can detach its listener after clearing both fields; unbind throws if called again.
 */
package com.teltavik.manga.page.author.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class BookCreateSuccessActivity_ViewBinding implements Unbinder {
  private BookCreateSuccessActivity target;

  private View view2131363457;

  public BookCreateSuccessActivity_ViewBinding(BookCreateSuccessActivity target) {
    // Searches from the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BookCreateSuccessActivity_ViewBinding(final BookCreateSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_write, "method 'startWrite'");
    view2131363457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startWrite(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookCreateSuccessActivity target = this.target;
    // Clearing target first makes any later unbind call fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;

    view2131363457.setOnClickListener(null);
    view2131363457 = null;
  }
}
