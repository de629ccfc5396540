/*
 * Finds the fragment's refresh layout, list and empty/error view in the inflated layout and stores
 * them in its fields. Unbinding sets those fields back to null, which is why the fragment
 * null-checks them before use.
 */
package com.teltavik.manga.page.genres;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GenresIndexFragment_ViewBinding implements Unbinder {
    private GenresIndexFragment target;

    public GenresIndexFragment_ViewBinding(GenresIndexFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing from the layout or the view has
        // another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    }

    @Override
    public void unbind() {
        GenresIndexFragment target = this.target;
        // A second unbind is an error, since the target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.emptyErrorView = null;
    }
}
