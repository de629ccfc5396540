/*
 * Fills MainActivity's view fields with views looked up by id in a source view, and clears them
 * again in unbind. Each lookup uses Butter Knife's findRequiredViewAsType, which fails when a view
 * is missing or has the wrong type, and the quoted field name appears in that error. unbind may
 * run only once: it clears its own target reference first, so a second call throws
 * IllegalStateException.
 */
package com.teltavik.manga.page.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.TabViewPager;
import com.teltavik.manga.kotlin.widget.URLSVGAImageView;
import com.teltavik.manga.page.main.widget.RecommendView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source given, lookups search the activity's whole window decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each line needs both the id in the inflated layout and a matching type; a mismatch fails
    // here, during binding, not later on use.
    target.fgContainer = Utils.findRequiredViewAsType(source, R.id.fg_container, "field 'fgContainer'", TabViewPager.class);
    target.tlMainTap = Utils.findRequiredViewAsType(source, R.id.tl_main_tap, "field 'tlMainTap'", TabLayout.class);
    target.ivSuspensionCover = Utils.findRequiredViewAsType(source, R.id.ivSuspensionCover, "field 'ivSuspensionCover'", AppCompatImageView.class);
    target.clCloseCover = Utils.findRequiredViewAsType(source, R.id.clCloseCover, "field 'clCloseCover'", ConstraintLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", AppCompatImageView.class);
    target.ivCloseCover = Utils.findRequiredViewAsType(source, R.id.ivCloseCover, "field 'ivCloseCover'", AppCompatImageView.class);
    target.ivCloseSVGCover = Utils.findRequiredViewAsType(source, R.id.ivCloseSVGCover, "field 'ivCloseSVGCover'", URLSVGAImageView.class);
    target.recommend_view = Utils.findRequiredViewAsType(source, R.id.recommend_view, "field 'recommend_view'", RecommendView.class);
    target.frame_touch = Utils.findRequiredViewAsType(source, R.id.frame_touch, "field 'frame_touch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first stops this binding from holding the activity after unbind.
    this.target = null;

    target.fgContainer = null;
    target.tlMainTap = null;
    target.ivSuspensionCover = null;
    target.clCloseCover = null;
    target.ivClose = null;
    target.ivCloseCover = null;
    target.ivCloseSVGCover = null;
    target.recommend_view = null;
    target.frame_touch = null;
  }
}
