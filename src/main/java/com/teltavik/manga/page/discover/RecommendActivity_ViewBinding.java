/*
 * Connects RecommendActivity's emptyErrorView to the view with id empty_error_view and clears it
 * on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.teltavik.manga.page.discover;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;

public class RecommendActivity_ViewBinding implements Unbinder {

    private RecommendActivity target;

    public RecommendActivity_ViewBinding(RecommendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecommendActivity_ViewBinding(RecommendActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the view is missing or has a different
        // type.
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    }

    @Override
    public void unbind() {
        RecommendActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyErrorView = null;
    }
}
