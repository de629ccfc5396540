/*
 * Assigns each view field of an EmptyErrorView to the child with the matching id under a source
 * view, and clears those fields again on unbind. The one-argument constructor searches the target
 * itself.
 */
package com.teltavik.manga.base.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class EmptyErrorView_ViewBinding implements Unbinder {
    private EmptyErrorView target;

    public EmptyErrorView_ViewBinding(EmptyErrorView target) {
        this(target, target);
    }

    /**
     * Every lookup is required, so the layout must contain each id with a view of the declared
     * type, or binding fails.
     */
    public EmptyErrorView_ViewBinding(EmptyErrorView target, View source) {
        this.target = target;
        target.llEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'llEmptyContainer'", LinearLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", TextView.class);
        target.llLoadingContainer = Utils.findRequiredViewAsType(source, R.id.ll_loading_container, "field 'llLoadingContainer'", LinearLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling target first makes a second unbind throw instead of running again.
        EmptyErrorView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the target's child-view fields are null, so it must not use them until bound
        // again.
        target.llEmptyContainer = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.btnAction = null;
        target.llLoadingContainer = null;
        target.ivLoading = null;
        target.tvTips = null;
    }
}
