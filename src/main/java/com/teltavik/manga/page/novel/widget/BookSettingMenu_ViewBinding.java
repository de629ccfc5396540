/*
 * Binds the views of a BookSettingMenu by looking each one up under the given source view and
 * storing it in the menu's fields. It also hooks five views (text size minus and add, spacing
 * minus and add, the auto-read row) to the menu's single onClick. The constructor must run on the
 * UI thread after the menu's layout exists. unbind then clears every field and listener once, and
 * a second unbind throws.
 */
package com.teltavik.manga.page.novel.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.page.novel.widget.commontab.CommonTabLayout;

public class BookSettingMenu_ViewBinding implements Unbinder {
  /**
   * Menu whose fields get filled. unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private BookSettingMenu target;

  /**
   * Kept only so unbind can detach the click listener from this view. The same holds for the four
   * view fields below.
   */
  private View view2131230986;

  private View view2131231148;

  private View view2131230925;

  private View view2131230923;

  private View view2131231037;

  /**
   * Uses the menu itself as the root to search, so the menu's layout must already be inflated into
   * it.
   */
  @UiThread
  public BookSettingMenu_ViewBinding(BookSettingMenu target) {
    this(target, target);
  }

  @UiThread
  public BookSettingMenu_ViewBinding(final BookSettingMenu target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has another type.
    // The quoted text names the field in that error.
    target.tvBrightnessMinus = Utils.findRequiredViewAsType(source, R.id.iv_brightness_minus, "field 'tvBrightnessMinus'", ImageView.class);
    target.mPageStyleSelector = Utils.findRequiredViewAsType(source, R.id.page_style_selector, "field 'mPageStyleSelector'", BookPageStyleSelector.class);
    target.tvBrightnessAdd = Utils.findRequiredViewAsType(source, R.id.iv_brightness_add, "field 'tvBrightnessAdd'", ImageView.class);
    target.seekBarBrightness = Utils.findRequiredViewAsType(source, R.id.seek_bar_brightness, "field 'seekBarBrightness'", SeekBar.class);
    target.mTextSizeController = Utils.findRequiredView(source, R.id.text_size_controller, "field 'mTextSizeController'");
    // Clickable views are first found without a type. That way the same reference can be cast into
    // the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_text_size_minus, "field 'tvTextSizeMinus' and method 'onClick'");
    target.tvTextSizeMinus = Utils.castView(view, R.id.tv_text_size_minus, "field 'tvTextSizeMinus'", TextView.class);
    view2131230986 = view;
    // Clicks that arrive before the debounce is re-enabled on the main thread are dropped, so a
    // burst of taps on minus or add reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, which receives only the clicked view and must
        // tell the buttons apart from it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_size_add, "field 'tvTextSizeAdd' and method 'onClick'");
    target.tvTextSizeAdd = Utils.castView(view, R.id.tv_text_size_add, "field 'tvTextSizeAdd'", TextView.class);
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSpacingController = Utils.findRequiredView(source, R.id.spacing_controller, "field 'mSpacingController'");
    view = Utils.findRequiredView(source, R.id.iv_spacing_minus, "field 'ivSpacingMinus' and method 'onClick'");
    target.ivSpacingMinus = Utils.castView(view, R.id.iv_spacing_minus, "field 'ivSpacingMinus'", ImageView.class);
    view2131230925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_spacing_add, "field 'ivSpacingAdd' and method 'onClick'");
    target.ivSpacingAdd = Utils.castView(view, R.id.iv_spacing_add, "field 'ivSpacingAdd'", ImageView.class);
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAutoRead = Utils.findRequiredViewAsType(source, R.id.tv_auto_read, "field 'tvAutoRead'", TextView.class);
    target.ivAutoRead = Utils.findRequiredViewAsType(source, R.id.iv_auto_read, "field 'ivAutoRead'", ImageView.class);
    target.sliding_view_over_type = Utils.findRequiredViewAsType(source, R.id.sliding_view_over_type, "field 'sliding_view_over_type'", CommonTabLayout.class);
    target.tab_common_fonts = Utils.findRequiredViewAsType(source, R.id.tab_common_fonts, "field 'tab_common_fonts'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_auto_read, "field 'llAutoRead' and method 'onClick'");
    target.llAutoRead = Utils.castView(view, R.id.ll_auto_read, "field 'llAutoRead'", LinearLayout.class);
    view2131231037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is read and cleared first, so a second call throws at the null check before touching
   * any field.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookSettingMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrightnessMinus = null;
    target.mPageStyleSelector = null;
    target.tvBrightnessAdd = null;
    target.seekBarBrightness = null;
    target.mTextSizeController = null;
    target.tvTextSizeMinus = null;
    target.tvTextSizeAdd = null;
    target.mSpacingController = null;
    target.ivSpacingMinus = null;
    target.ivSpacingAdd = null;
    target.tvAutoRead = null;
    target.ivAutoRead = null;
    target.sliding_view_over_type = null;
    target.tab_common_fonts = null;
    target.llAutoRead = null;

    // Removing the listeners drops the anonymous listeners that hold the menu, so these views no
    // longer keep it reachable through them.
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
  }
}
