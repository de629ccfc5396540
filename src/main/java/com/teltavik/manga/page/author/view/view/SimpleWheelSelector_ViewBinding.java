/*
 * Wires SimpleWheelSelector's wheel field and its cancel and done click handlers to views found
 * under a root view, and undoes all of it on unbind. The one-argument constructor uses the dialog
 * window's decor view as the root, which holds the layout only after setContentView has run.
 * Binding therefore has to follow it, as in the dialog's onCreateView.
 */
package com.teltavik.manga.page.author.view.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.wheelview.view.WheelView;

public class SimpleWheelSelector_ViewBinding implements Unbinder {

    private SimpleWheelSelector target;

    private View cancelView;
    private View doneView;

    @UiThread
    public SimpleWheelSelector_ViewBinding(SimpleWheelSelector dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    public SimpleWheelSelector_ViewBinding(SimpleWheelSelector target, View source) {
        this.target = target;

        target.mContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mContent'", WheelView.class);

        cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // main thread handles its next message, so a quick double tap does not call cancel or done
        // twice.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.cancel(clickedView);
            }
        });
        doneView = Utils.findRequiredView(source, R.id.tv_done, "method 'done'");
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.done(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleWheelSelector target = this.target;
        // Nulling target first makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;

        // Click listeners are removed before the references are dropped, so the views no longer
        // point back at the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
