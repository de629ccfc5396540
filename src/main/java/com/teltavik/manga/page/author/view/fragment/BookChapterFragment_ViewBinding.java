/*
 * Connects BookChapterFragment's three view fields to the views with matching ids under a given
 * root, and clears them again on unbind. Each lookup is required, so a layout lacking one of the
 * ids fails at binding time rather than later through a null field.
 */
package com.teltavik.manga.page.author.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookChapterFragment_ViewBinding implements Unbinder {

    private BookChapterFragment target;

    @UiThread
    public BookChapterFragment_ViewBinding(BookChapterFragment target, View source) {
        this.target = target;

        target.mChapterList = Utils.findRequiredViewAsType(source, R.id.rv_chapter_list, "field 'mChapterList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_chapter_empty, "field 'mEmptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookChapterFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's setData finds mRefresh null and only stores the data.
        target.mChapterList = null;
        target.mRefresh = null;
        target.mEmptyView = null;
    }
}
