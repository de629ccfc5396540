package com.teltavik.manga.page.discover;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.opensource.svgaplayer.SVGAImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiscoverTabFragment_ViewBinding implements Unbinder {
  private DiscoverTabFragment target;

  /**
   * The click targets are kept so that unbind can remove their listeners.
   */
  private View view7f0a02f0;

  private View view7f0a0676;

  private View view7f0a0191;

  /**
   * Every view here is required, so a layout missing any of these ids throws during binding.
   */
  public DiscoverTabFragment_ViewBinding(final DiscoverTabFragment target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
    target.mSvgaImage = Utils.findRequiredViewAsType(source, R.id.svgaImage, "field 'mSvgaImage'", SVGAImageView.class);
    // iv_welfare is both a bound field and a click target, so a single lookup fills the field and
    // attaches the listener.
    View view = Utils.findRequiredView(source, R.id.iv_welfare, "field 'mIvWelfare' and method 'onViewClicked'");
    target.mIvWelfare = Utils.castView(view, R.id.iv_welfare, "field 'mIvWelfare'", ImageView.class);
    view7f0a02f0 = view;
    // The debouncing listener filters repeated clicks before onViewClicked, which then applies its
    // own antiShakeUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.vInboxRedDot = Utils.findRequiredView(source, R.id.v_inbox_red_dot, "field 'vInboxRedDot'");
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f0a0676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_message, "method 'onViewClicked'");
    view7f0a0191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Unbind can run only once and a second call throws. The fields are set to null first, then each
   * stored click view loses its listener so it no longer refers to the fragment.
   */
  @Override
  public void unbind() {
    DiscoverTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.mIndicator = null;
    target.mVpContainer = null;
    target.mSvgaImage = null;
    target.mIvWelfare = null;
    target.emptyErrorView = null;
    target.vInboxRedDot = null;

    view7f0a02f0.setOnClickListener(null);
    view7f0a02f0 = null;
    view7f0a0676.setOnClickListener(null);
    view7f0a0676 = null;
    view7f0a0191.setOnClickListener(null);
    view7f0a0191 = null;
  }
}
