// Generated code from Butter Knife. Do not modify!
package com.teltavik.manga.page.mine;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teltavik.manga.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds InboxActivity's views and click handlers: the constructor fills eight of the activity's
 * fields and attaches debouncing click listeners to four views, keeping those four views so unbind
 * can detach them.
 */
public class InboxActivity_ViewBinding implements Unbinder {
  private InboxActivity target;

  /**
   * view7f0c0116, view7f0c0117, view7f0c011b and view7f0c0196 hold the back, right, go and close
   * views only so unbind can remove their listeners.
   */
  private View view7f0c0116;

  private View view7f0c0117;

  private View view7f0c011b;

  private View view7f0c0196;

  @UiThread
  public InboxActivity_ViewBinding(InboxActivity target) {
    // Without an explicit root view, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InboxActivity_ViewBinding(final InboxActivity target, View source) {
    this.target = target;

    View view;
    // Each view is found with findRequiredView, so a layout missing one of these ids fails at bind
    // time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.llLeftBack, "field 'llLeftBack' and method 'onClickLeft'");
    target.llLeftBack = Utils.castView(view, R.id.llLeftBack, "field 'llLeftBack'", LinearLayoutCompat.class);
    view7f0c0116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRight, "field 'llRight' and method 'onClickRight'");
    target.llRight = Utils.castView(view, R.id.llRight, "field 'llRight'", LinearLayoutCompat.class);
    view7f0c0117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight(p0);
      }
    });
    // Views that have no click handler are looked up and cast in a single step.
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tabIndicator, "field 'mTabIndicator'", MagicIndicator.class);
    target.mVpViewpager = Utils.findRequiredViewAsType(source, R.id.vpViewpager, "field 'mVpViewpager'", ViewPager.class);
    target.tvRightIcon = Utils.findRequiredViewAsType(source, R.id.tvRightIcon, "field 'tvRightIcon'", AppCompatImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", AppCompatTextView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.clTop, "field 'clTop'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onGoClick'");
    target.tvGo = Utils.castView(view, R.id.tvGo, "field 'tvGo'", AppCompatTextView.class);
    view7f0c011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoClick(p0);
      }
    });
    // imgClose gets only a listener and no field, so the activity holds no reference to it.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onCloseClick'");
    view7f0c0196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any use of these fields in the activity sees null.
    target.llLeftBack = null;
    target.llRight = null;
    target.mTabIndicator = null;
    target.mVpViewpager = null;
    target.tvRightIcon = null;
    target.tvRightText = null;
    target.clTop = null;
    target.tvGo = null;

    // Listeners are removed so the views no longer call back into the activity.
    view7f0c0116.setOnClickListener(null);
    view7f0c0116 = null;
    view7f0c0117.setOnClickListener(null);
    view7f0c0117 = null;
    view7f0c011b.setOnClickListener(null);
    view7f0c011b = null;
    view7f0c0196.setOnClickListener(null);
    view7f0c0196 = null;
  }
}
