/*
 * Connects the speed dialog's fields to the views in its layout and wires its two buttons to the
 * dialog's exit and claim methods. The constructor looks up each view by id, failing when one is
 * missing or has the wrong type. It keeps the two clickable views so unbind can later remove their
 * listeners. Unbind may run only once; it nulls the dialog's view fields and detaches both click
 * listeners.
 */
package com.teltavik.manga.page.novel.widget;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class ScrollSpeedSetterView_ViewBinding implements Unbinder {
  private ScrollSpeedSetterView target;

  private View tvExitView;

  private View tvClaimView;

  public ScrollSpeedSetterView_ViewBinding(ScrollSpeedSetterView target) {
    // A dialog has no root view of its own, so lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScrollSpeedSetterView_ViewBinding(final ScrollSpeedSetterView target, View source) {
    this.target = target;

    View view;
    // The quoted description is only used in the exception raised when the id is absent or the
    // view has a different type.
    target.mSubtract = Utils.findRequiredViewAsType(source, R.id.tv_subtract, "field 'mSubtract'", TextView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mAdd'", TextView.class);
    target.seekBarReadSpeed = Utils.findRequiredViewAsType(source, R.id.seek_bar_read_speed, "field 'seekBarReadSpeed'", SeekBar.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'exit'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", AppCompatTextView.class);
    tvExitView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap does not call exit or claim twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_claim, "field 'tvClaim' and method 'claim'");
    target.tvClaim = Utils.castView(view, R.id.tv_claim, "field 'tvClaim'", AppCompatTextView.class);
    tvClaimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.claim(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScrollSpeedSetterView target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubtract = null;
    target.mAdd = null;
    target.seekBarReadSpeed = null;
    target.llBg = null;
    target.tvExit = null;
    target.tvClaim = null;

    // Removing the listeners drops the anonymous classes that refer to the dialog, so the views no
    // longer keep it reachable.
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    tvClaimView.setOnClickListener(null);
    tvClaimView = null;
  }
}
