/*
 * Connects ReadLastActivity's four bound fields to views under a source view and sends clicks on
 * the add-to-library and back views to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view. unbind may run once, clearing fields and
 * listeners; a second call throws IllegalStateException.
 */
package com.teltavik.manga.page.novel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class ReadLastActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings were already released.
     */
    private ReadLastActivity target;

    /**
     * Keep the clicked views so unbind can take their listeners off.
     */
    private View view2131363392;
    private View view2131362330;

    public ReadLastActivity_ViewBinding(ReadLastActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReadLastActivity_ViewBinding(final ReadLastActivity target, View source) {
        this.target = target;

        View view;
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        // Add-to-library is both a field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.tv_add_library, "field 'tvAddLibrary' and method 'onViewClicked'");
        target.tvAddLibrary = Utils.castView(view, R.id.tv_add_library, "field 'tvAddLibrary'", TextView.class);
        view2131363392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The back view has no field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131362330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReadLastActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBookName = null;
        target.tvState = null;
        target.tvAddLibrary = null;
        target.recyclerView = null;

        // Removing the listeners drops their reference to the activity.
        view2131363392.setOnClickListener(null);
        view2131363392 = null;
        view2131362330.setOnClickListener(null);
        view2131362330 = null;
    }
}
