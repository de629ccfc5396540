// Generated code from Butter Knife. Do not modify!
package com.teltavik.manga.page.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MineFragment's header, balances, banner, membership and menu views onto its fields. Clicks
 * from eighteen views all go to the single onViewClicked(View), so that method must branch on the
 * view it receives. Construction fills every field at once, and unbind reverses it and may run
 * only once.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first by unbind and checked there to detect a second call.
   */
  private MineFragment target;

  /**
   * This field and the seventeen after it each hold one clicked view so unbind can remove its
   * listener; they hold no other state.
   */
  private View view7f0c0266;

  private View view7f0c0258;

  private View view7f0c0270;

  private View view7f0c027d;

  private View view7f0c0279;

  private View view7f0c027e;

  private View view7f0c027b;

  private View view7f0c0273;

  private View view7f0c0275;

  private View view7f0c0280;

  private View view7f0c0278;

  private View view7f0c026a;

  private View view7f0c026b;

  private View view7f0c026c;

  private View view7f0c0274;

  private View view7f0c027a;

  private View view7f0c026e;

  private View view7f0c027f;

  /**
   * Must run on the main thread; every lookup searches source, and a failed lookup throws partway,
   * leaving earlier fields already assigned.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clicked view in turn; the holder fields capture each one before the next
    // lookup overwrites it.
    View view;
    // The header is bound as a plain View with no cast, so any view type under that ID is
    // accepted.
    view = Utils.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'onViewClicked'");
    target.llHeader = view;
    view7f0c0266 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before doClick runs; every
    // click source below is wrapped the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These display views get fields but no listeners; findRequiredViewAsType throws if a view is
    // missing or is not the named type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", AppCompatImageView.class);
    target.tvLoginHint = Utils.findRequiredViewAsType(source, R.id.tv_login_hint, "field 'tvLoginHint'", TextView.class);
    target.ivLoginEnter = Utils.findRequiredViewAsType(source, R.id.iv_login_enter, "field 'ivLoginEnter'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvCoinsCount = Utils.findRequiredViewAsType(source, R.id.tv_coins_count, "field 'tvCoinsCount'", TextView.class);
    target.tvBonusCount = Utils.findRequiredViewAsType(source, R.id.tv_bonus_count, "field 'tvBonusCount'", TextView.class);
    target.tvPassCardCount = Utils.findRequiredViewAsType(source, R.id.tv_pass_card_count, "field 'tvPassCardCount'", TextView.class);
    target.tvBecomeAnAuthor = Utils.findRequiredViewAsType(source, R.id.tvBecomeAnAuthor, "field 'tvBecomeAnAuthor'", TextView.class);
    // The close icon is cast to ImageView for its field and also forwards its clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_banner_close, "field 'ivBannerClose' and method 'onViewClicked'");
    target.ivBannerClose = Utils.castView(view, R.id.iv_banner_close, "field 'ivBannerClose'", ImageView.class);
    view7f0c0258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner pager and its drawable indicator are only stored here; neither gets a listener.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerViewPager.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicator'", DrawableIndicator.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
    target.tvBonusToCollected = Utils.findRequiredViewAsType(source, R.id.tv_bonus_to_collected, "field 'tvBonusToCollected'", TextView.class);
    // Stored as a plain View with no type check, so any view type is accepted for the red dot.
    target.vInboxRedDot = Utils.findRequiredView(source, R.id.v_inbox_red_dot, "field 'vInboxRedDot'");
    // The membership row is both a LinearLayoutCompat field and a click source.
    view = Utils.findRequiredView(source, R.id.ll_membership, "field 'llMembership' and method 'onViewClicked'");
    target.llMembership = Utils.castView(view, R.id.ll_membership, "field 'llMembership'", LinearLayoutCompat.class);
    view7f0c0270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty/error view is stored without any listener.
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    // From here on, views are bound for clicks only: the fragment gets no field for them, so only
    // onViewClicked ever sees them.
    view = Utils.findRequiredView(source, R.id.ll_follow_us, "method 'onViewClicked'");
    view7f0c027d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reading_history, "method 'onViewClicked'");
    view7f0c0279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_us, "method 'onViewClicked'");
    view7f0c027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_become_an_author, "method 'onViewClicked'");
    view7f0c027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_up, "method 'onViewClicked'");
    view7f0c0273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_redeem, "method 'onViewClicked'");
    view7f0c0275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings, "method 'onViewClicked'");
    view7f0c0280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inbox, "method 'onViewClicked'");
    view7f0c0278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The coins, bonus and pass card containers take clicks separately from the count text views
    // bound above, which have no listeners.
    view = Utils.findRequiredView(source, R.id.coins_layout, "method 'onViewClicked'");
    view7f0c026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bonus_layout, "method 'onViewClicked'");
    view7f0c026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_card_layout, "method 'onViewClicked'");
    view7f0c026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_earn_bonus, "method 'onViewClicked'");
    view7f0c0274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read_preference, "method 'onViewClicked'");
    view7f0c027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Although named like a text view, this ID is bound only for its click and is never stored on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.tv_pass_card_balance, "method 'onViewClicked'");
    view7f0c026e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the eighteen click sources; adding another needs a new holder field here and a
    // matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.ll_mine_feed_back, "method 'onViewClicked'");
    view7f0c027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overrides must call this implementation so every field and listener is released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eighteen fragment fields so the fragment keeps no references to the views after
    // unbinding.
    target.llHeader = null;
    target.ivAvatar = null;
    target.tvLoginHint = null;
    target.ivLoginEnter = null;
    target.tvAccount = null;
    target.tvCoinsCount = null;
    target.tvBonusCount = null;
    target.tvPassCardCount = null;
    target.tvBecomeAnAuthor = null;
    target.ivBannerClose = null;
    target.mBanner = null;
    target.mBannerIndicator = null;
    target.ivVip = null;
    target.tvExpireTime = null;
    target.tvBonusToCollected = null;
    target.vInboxRedDot = null;
    target.llMembership = null;
    target.emptyErrorView = null;

    // Each listener is detached before its holder is dropped, so a discarded view can no longer
    // call into the fragment through onViewClicked.
    view7f0c0266.setOnClickListener(null);
    view7f0c0266 = null;
    view7f0c0258.setOnClickListener(null);
    view7f0c0258 = null;
    view7f0c0270.setOnClickListener(null);
    view7f0c0270 = null;
    view7f0c027d.setOnClickListener(null);
    view7f0c027d = null;
    view7f0c0279.setOnClickListener(null);
    view7f0c0279 = null;
    view7f0c027e.setOnClickListener(null);
    view7f0c027e = null;
    view7f0c027b.setOnClickListener(null);
    view7f0c027b = null;
    view7f0c0273.setOnClickListener(null);
    view7f0c0273 = null;
    view7f0c0275.setOnClickListener(null);
    view7f0c0275 = null;
    view7f0c0280.setOnClickListener(null);
    view7f0c0280 = null;
    view7f0c0278.setOnClickListener(null);
    view7f0c0278 = null;
    view7f0c026a.setOnClickListener(null);
    view7f0c026a = null;
    view7f0c026b.setOnClickListener(null);
    view7f0c026b = null;
    view7f0c026c.setOnClickListener(null);
    view7f0c026c = null;
    view7f0c0274.setOnClickListener(null);
    view7f0c0274 = null;
    view7f0c027a.setOnClickListener(null);
    view7f0c027a = null;
    view7f0c026e.setOnClickListener(null);
    view7f0c026e = null;
    view7f0c027f.setOnClickListener(null);
    view7f0c027f = null;
  }
}
