/*
 * Connects the book detail screen's layout views to fields of BookDetailActivity and routes clicks
 * on twelve of those views to the activity's single onViewClicked handler. The constructor looks
 * up each id under a root view, checks its type, and stores it on the activity. Views that also
 * take clicks are kept in this object's own fields so their listeners can be removed later. unbind
 * reverses all of this: it drops the activity reference, nulls every bound field and detaches
 * every listener. It must run after the constructor and only once.
 */
package com.teltavik.manga.page.novel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.DrawerLayoutCatalogView;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.base.widgets.ExpandableTextView;
import com.teltavik.manga.base.widgets.RatingBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class BookDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value here marks the bindings as already
     * cleared.
     */
    private BookDetailActivity target;

    /**
     * Click-target views are kept only so unbind can remove their listeners. Four of them
     * (ivClose, clCatalog, ivShare, ivBannerClose) are referenced nowhere else, because the
     * activity has no field for them.
     */
    private View tvStartReadView;
    private View tvIntroView;
    private View svImageView;
    private View ivLikeAddView;
    private View ivLikeDelView;
    private View llRefreshView;
    private View rlBannerView;
    private View downloadContainerView;
    private View ivCloseView;
    private View clCatalogView;
    private View ivShareView;
    private View ivBannerCloseView;

    /**
     * Binds against the window's decor view, so it can find the layout's ids only after the
     * activity's content view has been set. Called earlier, the first required lookup fails.
     */
    public BookDetailActivity_ViewBinding(BookDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id, or a view of another type, throws
     * IllegalStateException with the quoted field description. Bindings happen in order, so a
     * failure partway leaves the earlier fields already set on the activity.
     */
    public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the type check in one step, for views that
        // need a field but no click listener.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        // Reused for each view that needs both a field and a listener: the view is found untyped,
        // cast for the field, saved for unbind, and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tvStartRead, "field 'tvStartRead' and method 'onViewClicked'");
        target.tvStartRead = Utils.castView(view, R.id.tvStartRead, "field 'tvStartRead'", TextView.class);
        tvStartReadView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap here reaches
        // the handler once. The anonymous class captures target, which is why unbind has to clear
        // the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every handler passes the clicked view, so onViewClicked must tell the twelve
                // sources apart by that view.
                target.onViewClicked(p0);
            }
        });
        target.tvTypes = Utils.findRequiredViewAsType(source, R.id.tvTypes, "field 'tvTypes'", TextView.class);
        target.tvSeeNum = Utils.findRequiredViewAsType(source, R.id.tvSeeNum, "field 'tvSeeNum'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
        // The intro text is both an ExpandableTextView field and a click source; its click still
        // goes to the shared handler rather than to the widget alone.
        view = Utils.findRequiredView(source, R.id.tvIntro, "field 'tvIntro' and method 'onViewClicked'");
        target.tvIntro = Utils.castView(view, R.id.tvIntro, "field 'tvIntro'", ExpandableTextView.class);
        tvIntroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
        target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tvStateName, "field 'tvStateName'", TextView.class);
        target.tvChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tvChaptersTotal, "field 'tvChaptersTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.svImage, "field 'svImage' and method 'onViewClicked'");
        target.svImage = Utils.castView(view, R.id.svImage, "field 'svImage'", SVGAImageView.class);
        svImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The add and remove buttons for likes are bound separately but feed the same handler,
        // which receives whichever view was tapped.
        view = Utils.findRequiredView(source, R.id.ivLikeAdd, "field 'ivLikeAdd' and method 'onViewClicked'");
        target.ivLikeAdd = Utils.castView(view, R.id.ivLikeAdd, "field 'ivLikeAdd'", ImageView.class);
        ivLikeAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLikeDel, "field 'ivLikeDel' and method 'onViewClicked'");
        target.ivLikeDel = Utils.castView(view, R.id.ivLikeDel, "field 'ivLikeDel'", ImageView.class);
        ivLikeDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The Banner field is bound from the id mViewPage rather than an id matching the field
        // name. Renaming either side requires the other to follow, or the required lookup throws.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mViewPage, "field 'mBanner'", Banner.class);
        target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
        target.clTags = Utils.findRequiredViewAsType(source, R.id.clTags, "field 'clTags'", ConstraintLayout.class);
        target.clIntro = Utils.findRequiredViewAsType(source, R.id.clIntro, "field 'clIntro'", ConstraintLayout.class);
        target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommendRecyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
        target.tvSimilarBooks = Utils.findRequiredViewAsType(source, R.id.tvSimilarBooks, "field 'tvSimilarBooks'", TextView.class);
        target.dlDrawerLayoutCatalogView = Utils.findRequiredViewAsType(source, R.id.dlDrawerLayoutCatalogView, "field 'dlDrawerLayoutCatalogView'", DrawerLayoutCatalogView.class);
        target.dlDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dlDrawerLayout, "field 'dlDrawerLayout'", DrawerLayout.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.clTitle = Utils.findRequiredViewAsType(source, R.id.clTitle, "field 'clTitle'", ConstraintLayout.class);
        // viewLine is bound with findRequiredView alone, so it is stored as a plain View and no
        // cast check is made.
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
        target.tvAdventureNum = Utils.findRequiredViewAsType(source, R.id.tvAdventureNum, "field 'tvAdventureNum'", AppCompatTextView.class);
        target.rbStar = Utils.findRequiredViewAsType(source, R.id.rbStar, "field 'rbStar'", RatingBar.class);
        // The refresh row is cast to LinearLayoutCompat; the layout must declare that type at this
        // id, or castView throws.
        view = Utils.findRequiredView(source, R.id.llRefresh, "field 'llRefresh' and method 'onViewClicked'");
        target.llRefresh = Utils.castView(view, R.id.llRefresh, "field 'llRefresh'", LinearLayoutCompat.class);
        llRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", AppCompatImageView.class);
        // rlBanner is the clickable container, cast to FrameLayout; ivBanner above is only stored
        // and gets no listener of its own.
        view = Utils.findRequiredView(source, R.id.rlBanner, "field 'rlBanner' and method 'onViewClicked'");
        target.rlBanner = Utils.castView(view, R.id.rlBanner, "field 'rlBanner'", FrameLayout.class);
        rlBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clChapterOneContent = Utils.findRequiredViewAsType(source, R.id.clChapterOneContent, "field 'clChapterOneContent'", ConstraintLayout.class);
        target.llTypes = Utils.findRequiredViewAsType(source, R.id.llTypes, "field 'llTypes'", LinearLayoutCompat.class);
        target.llPercent = Utils.findRequiredViewAsType(source, R.id.llPercent, "field 'llPercent'", LinearLayoutCompat.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", AppCompatTextView.class);
        target.tvScoreTextView = Utils.findRequiredViewAsType(source, R.id.tvScoreTextView, "field 'tvScoreTextView'", TextView.class);
        // The layout id fl_download_container differs from the field name. The description string
        // names the field, so a lookup failure reports downloadContainer.
        view = Utils.findRequiredView(source, R.id.fl_download_container, "field 'downloadContainer' and method 'onViewClicked'");
        target.downloadContainer = Utils.castView(view, R.id.fl_download_container, "field 'downloadContainer'", FrameLayout.class);
        downloadContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivDiscount is bound as a TextView; whatever the layout places at iv_discount must be
        // one.
        target.ivDiscount = Utils.findRequiredViewAsType(source, R.id.iv_discount, "field 'ivDiscount'", TextView.class);
        // This and the next three views are only clicked, never stored on the activity, so their
        // descriptions mention the method alone.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clCatalog, "method 'onViewClicked'");
        clCatalogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBannerClose, "method 'onViewClicked'");
        ivBannerCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Implements Unbinder; the owner calls this when its views go away so the activity stops
     * holding them.
     */
    @Override
    public void unbind() {
        // The target is read into a local so the guard and the clearing use one reference. A
        // second call finds null and throws, so callers must unbind exactly once.
        BookDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so this binding object no longer keeps the activity reachable.
        this.target = null;

        // Nulls exactly the fields the constructor assigned; the four click-only views have no
        // activity field to clear.
        target.smartRefreshLayout = null;
        target.emptyErrorView = null;
        target.tvStartRead = null;
        target.tvTypes = null;
        target.tvSeeNum = null;
        target.tvScore = null;
        target.tvIntro = null;
        target.tvBookName = null;
        target.tvStateName = null;
        target.tvChaptersTotal = null;
        target.svImage = null;
        target.ivLikeAdd = null;
        target.ivLikeDel = null;
        target.mBanner = null;
        target.rvTags = null;
        target.clTags = null;
        target.clIntro = null;
        target.recommendRecyclerView = null;
        target.tvSimilarBooks = null;
        target.dlDrawerLayoutCatalogView = null;
        target.dlDrawerLayout = null;
        target.tvToolbar = null;
        target.tvTitle = null;
        target.clTitle = null;
        target.viewLine = null;
        target.nestedScrollView = null;
        target.tvContent = null;
        target.tvAdventureNum = null;
        target.rbStar = null;
        target.llRefresh = null;
        target.ivBanner = null;
        target.rlBanner = null;
        target.clChapterOneContent = null;
        target.llTypes = null;
        target.llPercent = null;
        target.tvPercent = null;
        target.tvScoreTextView = null;
        target.downloadContainer = null;
        target.ivDiscount = null;

        // Removing each listener frees the anonymous listener, and the activity it captured, from
        // a view that may outlive the binding. All twelve fields were set by the constructor, so
        // none is null on the first unbind.
        tvStartReadView.setOnClickListener(null);
        tvStartReadView = null;
        tvIntroView.setOnClickListener(null);
        tvIntroView = null;
        svImageView.setOnClickListener(null);
        svImageView = null;
        ivLikeAddView.setOnClickListener(null);
        ivLikeAddView = null;
        ivLikeDelView.setOnClickListener(null);
        ivLikeDelView = null;
        llRefreshView.setOnClickListener(null);
        llRefreshView = null;
        rlBannerView.setOnClickListener(null);
        rlBannerView = null;
        downloadContainerView.setOnClickListener(null);
        downloadContainerView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        clCatalogView.setOnClickListener(null);
        clCatalogView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivBannerCloseView.setOnClickListener(null);
        ivBannerCloseView = null;
    }
}
