/*
 * Wires the welcome screen's views to a WelcomeActivity. The constructor looks up each view by id
 * in the source hierarchy, stores the typed ones in the activity's fields, and attaches a click
 * listener that forwards to the activity's single onViewClicked handler. The clicked views are
 * also kept here so that unbind can detach those listeners later. unbind may be called only once
 * after construction, and it clears both the activity's fields and the kept views. Every lookup is
 * required, so a layout that lacks any of these ids fails during construction rather than at first
 * use.
 */
package com.teltavik.manga.page.welcome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets this to null, and that is how a repeated unbind is
     * detected.
     */
    private WelcomeActivity target;

    /**
     * Views that received click listeners, kept so unbind can detach them. The last five have no
     * activity field and can be reached only through these references.
     */
    private View ivBackView;
    private View tvVisitorEnterView;
    private View ivSplashImageAdView;
    private View llSkipView;
    private View tvLoginView;
    private View ivGoogleLoginView;
    private View ivFbLoginView;
    private View tvAgreementView;
    private View tvPrivacyPolicyView;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // Binds against the window's decor view, so ids are searched across the whole activity
        // window. The content view must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is absent. The quoted text is
        // used only to name the field and method in that message.
        target.clLoginWelcome = Utils.findRequiredView(source, R.id.cl_login_welcome, "field 'clLoginWelcome'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and, on a mismatch, reports the same
        // id and field.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap does
        // not run onViewClicked twice. The clicked view is passed on so the handler can branch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_visitor_enter, "field 'tvVisitorEnter' and method 'onViewClicked'");
        target.tvVisitorEnter = Utils.castView(view, R.id.tv_visitor_enter, "field 'tvVisitorEnter'", TextView.class);
        tvVisitorEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and type-checked in one step.
        target.clSplash = Utils.findRequiredViewAsType(source, R.id.cl_splash, "field 'clSplash'", ConstraintLayout.class);
        target.ivSplashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'ivSplashImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.splash_image_ad, "field 'ivSplashImageAd' and method 'onViewClicked'");
        target.ivSplashImageAd = Utils.castView(view, R.id.splash_image_ad, "field 'ivSplashImageAd'", ImageView.class);
        ivSplashImageAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mViewPager'", ViewPager.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
        target.flSkip = Utils.findRequiredViewAsType(source, R.id.fl_skip, "field 'flSkip'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_skip, "field 'llSkip' and method 'onViewClicked'");
        target.llSkip = Utils.castView(view, R.id.ll_skip, "field 'llSkip'", LinearLayout.class);
        llSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
        // These views only carry a click handler. The activity has no field for them, so only the
        // local reference is kept.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_google_login, "method 'onViewClicked'");
        ivGoogleLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fb_login, "method 'onViewClicked'");
        ivFbLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
        tvPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // Guards against a second unbind. Clearing target first means any later call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view.
        target.clLoginWelcome = null;
        target.ivBack = null;
        target.tvVisitorEnter = null;
        target.clSplash = null;
        target.ivSplashImage = null;
        target.ivSplashImageAd = null;
        target.mViewPager = null;
        target.llIndicator = null;
        target.flSkip = null;
        target.llSkip = null;
        target.tvCountTime = null;

        // Removing each listener breaks the link from the view back to the activity that the
        // anonymous listener captured.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvVisitorEnterView.setOnClickListener(null);
        tvVisitorEnterView = null;
        ivSplashImageAdView.setOnClickListener(null);
        ivSplashImageAdView = null;
        llSkipView.setOnClickListener(null);
        llSkipView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        ivGoogleLoginView.setOnClickListener(null);
        ivGoogleLoginView = null;
        ivFbLoginView.setOnClickListener(null);
        ivFbLoginView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        tvPrivacyPolicyView.setOnClickListener(null);
        tvPrivacyPolicyView = null;
    }
}
