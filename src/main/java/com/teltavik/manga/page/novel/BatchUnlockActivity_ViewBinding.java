/*
 * Connects BatchUnlockActivity's bound fields to views found under a source view and sends clicks
 * on the submit, back and auto-unlock views to its onViewClicked. The one-argument constructor
 * searches the activity's window decor view. unbind clears the fields and click listeners and may
 * run only once; a second call throws IllegalStateException.
 */
package com.teltavik.manga.page.novel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;

public class BatchUnlockActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which treats null here as a second call.
     */
    private BatchUnlockActivity target;

    /**
     * Each of these keeps a clicked view so unbind can remove its listener.
     */
    private View view2131362330;
    private View view2131362602;
    private View view2131363437;

    public BatchUnlockActivity_ViewBinding(BatchUnlockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BatchUnlockActivity_ViewBinding(final BatchUnlockActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is absent from source or the view has the wrong type, so
        // the layout must contain every view looked up here.
        target.tvCoinBalance = Utils.findRequiredViewAsType(source, R.id.tv_coin_balance, "field 'tvCoinBalance'", TextView.class);
        target.tvBonusBalance = Utils.findRequiredViewAsType(source, R.id.tv_bonus_balance, "field 'tvBonusBalance'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.ivAutoUnlock = Utils.findRequiredViewAsType(source, R.id.iv_auto_unlock, "field 'ivAutoUnlock'", ImageView.class);
        // The submit view is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view2131363437 = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
        // tap runs the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        // The back and auto-unlock views only take clicks and set no field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131362330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_auto_unlock, "method 'onViewClicked'");
        view2131362602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BatchUnlockActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCoinBalance = null;
        target.tvBonusBalance = null;
        target.recyclerView = null;
        target.ivAutoUnlock = null;
        target.tvSubmit = null;
        target.emptyErrorView = null;

        // Removing the listeners drops their reference to the activity.
        view2131363437.setOnClickListener(null);
        view2131363437 = null;
        view2131362330.setOnClickListener(null);
        view2131362330 = null;
        view2131362602.setOnClickListener(null);
        view2131362602 = null;
    }
}
