/*
 * Connects the reading screen's layout views to eight fields of ReadBookActivity and clears them
 * again. The constructor looks up each id under a root view, checks its type and stores it; unbind
 * nulls the same fields and drops the activity, throwing if called twice. No click listeners are
 * set here.
 */
package com.teltavik.manga.page.novel;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.DrawerLayoutCatalogView;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.novel.widget.BookGuideView;
import com.teltavik.manga.page.novel.widget.BookPageHeader;
import com.teltavik.manga.page.novel.widget.BookPageMenu;
import com.teltavik.manga.page.novel.widget.BookPageView;

public class ReadBookActivity_ViewBinding implements Unbinder {
    private ReadBookActivity target;

    /**
     * Uses the decor view as the root, so it works only after the activity's content view is set.
     */
    public ReadBookActivity_ViewBinding(ReadBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of the wrong type throws IllegalStateException naming the quoted
     * field; fields bound before the failure stay set.
     */
    public ReadBookActivity_ViewBinding(ReadBookActivity target, View source) {
        this.target = target;

        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mCatalogView = Utils.findRequiredViewAsType(source, R.id.dl_drawer_layout_catalog_view, "field 'mCatalogView'", DrawerLayoutCatalogView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        target.mBookGuideView = Utils.findRequiredViewAsType(source, R.id.book_guide_view, "field 'mBookGuideView'", BookGuideView.class);
        // mPageBackground is bound as a plain View, so no type check is made.
        target.mPageBackground = Utils.findRequiredView(source, R.id.background, "field 'mPageBackground'");
        target.mPageHeader = Utils.findRequiredViewAsType(source, R.id.page_header, "field 'mPageHeader'", BookPageHeader.class);
        target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", BookPageView.class);
        target.mPageMenu = Utils.findRequiredViewAsType(source, R.id.page_menu, "field 'mPageMenu'", BookPageMenu.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        ReadBookActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDrawerLayout = null;
        target.mCatalogView = null;
        target.emptyErrorView = null;
        target.mBookGuideView = null;
        target.mPageBackground = null;
        target.mPageHeader = null;
        target.mPageView = null;
        target.mPageMenu = null;
    }
}
