/*
 * Connects LibraryFragment's annotated fields to views found under the given root and routes their
 * clicks to its handler methods. Each required lookup fails at bind time if the id is missing, and
 * cast lookups also check the view's type. Clicks go through DebouncingOnClickListener, which
 * drops rapid repeat clicks. Each view with a click handler is kept in a field here so unbind can
 * later remove its listener. unbind clears the fragment's view fields and those listeners and may
 * be called only once.
 */
package com.teltavik.manga.page.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.library.widget.nestrecycler.NestedRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LibraryFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a second unbind sees null and throws.
     */
    private LibraryFragment target;

    /**
     * The eight fields below hold one view per click handler, so unbind can remove exactly the
     * listeners set here.
     */
    private View view7f0a05ee;
    private View view7f0a066a;
    private View view7f0a0679;
    private View view7f0a0286;
    private View view7f0a0287;
    private View view7f0a02ae;
    private View view7f0a02ad;
    private View view7f0a0225;

    public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
        this.target = target;

        View view;
        // Needs only the View type, so no cast is made.
        target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.clShelfTop = Utils.findRequiredViewAsType(source, R.id.cl_shelf_top, "field 'clShelfTop'", ConstraintLayout.class);
        target.clShelfEdit = Utils.findRequiredViewAsType(source, R.id.cl_shelf_edit, "field 'clShelfEdit'", ConstraintLayout.class);
        target.mSvgaImage = Utils.findRequiredViewAsType(source, R.id.svgaImage, "field 'mSvgaImage'", SVGAImageView.class);
        target.mIvWelfare = Utils.findRequiredViewAsType(source, R.id.iv_welfare, "field 'mIvWelfare'", ImageView.class);
        // The same view serves both as the tvCancel field and as the onCancelClick target. It is
        // found once, cast, stored and given a listener; the views below follow the same pattern.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f0a05ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onRemoveClick'");
        target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
        view7f0a066a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveClick(p0);
            }
        });
        target.clRemove = Utils.findRequiredViewAsType(source, R.id.ll_remove, "field 'clRemove'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onSelectAllClick'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        view7f0a0679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectAllClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onBannerClick'");
        target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        view7f0a0286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBannerClick(p0);
            }
        });
        target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_banner_close, "field 'iv_banner_close' and method 'onBannerCloseClick'");
        target.iv_banner_close = Utils.castView(view, R.id.iv_banner_close, "field 'iv_banner_close'", AppCompatImageView.class);
        view7f0a0287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBannerCloseClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", NestedRecyclerView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        // Search, history and welfare are only click targets, so no fragment field is set for
        // them.
        view = Utils.findRequiredView(source, R.id.iv_lib_search, "method 'onSearchClick'");
        view7f0a02ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lib_history, "method 'onHistoryClick'");
        view7f0a02ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHistoryClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_welfare, "method 'onWelfare'");
        view7f0a0225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onWelfare takes no argument, so the clicked view is not passed on.
                target.onWelfare();
            }
        });
    }

    @Override
    public void unbind() {
        LibraryFragment target = this.target;
        // The target is cleared before the fields, so any second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these stops the fragment from holding onto views after unbinding; delayed work
        // such as the animation start in onFragmentResume therefore checks for null.
        target.llContent = null;
        target.clShelfTop = null;
        target.clShelfEdit = null;
        target.mSvgaImage = null;
        target.mIvWelfare = null;
        target.tvCancel = null;
        target.tvRemove = null;
        target.clRemove = null;
        target.tvSelectAll = null;
        target.ivBanner = null;
        target.rlBanner = null;
        target.iv_banner_close = null;
        target.refreshLayout = null;
        target.rvList = null;
        target.emptyErrorView = null;

        // Removing each listener drops the view's reference to the handler, which captures the
        // fragment.
        view7f0a05ee.setOnClickListener(null);
        view7f0a05ee = null;
        view7f0a066a.setOnClickListener(null);
        view7f0a066a = null;
        view7f0a0679.setOnClickListener(null);
        view7f0a0679 = null;
        view7f0a0286.setOnClickListener(null);
        view7f0a0286 = null;
        view7f0a0287.setOnClickListener(null);
        view7f0a0287 = null;
        view7f0a02ae.setOnClickListener(null);
        view7f0a02ae = null;
        view7f0a02ad.setOnClickListener(null);
        view7f0a02ad = null;
        view7f0a0225.setOnClickListener(null);
        view7f0a0225 = null;
    }
}
