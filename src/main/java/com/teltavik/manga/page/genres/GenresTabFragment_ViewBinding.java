/*
 * Binds the fragment's content container, tab list, pager and empty/error view from the inflated
 * layout, and routes clicks on the wish view to onReportClick. Unbinding clears all four fields
 * and removes the click listener, and a second unbind throws.
 */
package com.teltavik.manga.page.genres;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;

public class GenresTabFragment_ViewBinding implements Unbinder {
    private GenresTabFragment target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View tvWishView;

    public GenresTabFragment_ViewBinding(GenresTabFragment target, View source) {
        this.target = target;

        target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.mTabRecycler = Utils.findRequiredViewAsType(source, R.id.tab_recycler, "field 'mTabRecycler'", RecyclerView.class);
        target.mVPContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVPContainer'", ViewPager.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);

        tvWishView = Utils.findRequiredView(source, R.id.tv_wish, "method 'onReportClick'");
        // The Butterknife debouncing listener drops clicks that come too quickly after one
        // another, so a double tap opens the report flow only once.
        tvWishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReportClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GenresTabFragment target = this.target;
        // The target is cleared by the first unbind, so calling it again is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.mTabRecycler = null;
        target.mVPContainer = null;
        target.emptyErrorView = null;

        // Removing the listener drops the view's reference back to the fragment through the click
        // callback.
        tvWishView.setOnClickListener(null);
        tvWishView = null;
    }
}
