/*
 * Fills MenuBarStart's four view fields by looking up their ids in a source view, and clears them
 * again on unbind. The one-argument constructor uses the widget itself as the source.
 */
package com.teltavik.manga.base.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class MenuBarStart_ViewBinding implements Unbinder {
    private MenuBarStart target;

    @UiThread
    public MenuBarStart_ViewBinding(MenuBarStart target) {
        this(target, target);
    }

    @UiThread
    public MenuBarStart_ViewBinding(MenuBarStart target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name goes into that error message.
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", AppCompatImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatTextView.class);
        target.rv_range_menu = Utils.findRequiredViewAsType(source, R.id.rv_range_menu, "field 'rv_range_menu'", RecyclerView.class);
        target.tvChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tv_chapters_total, "field 'tvChaptersTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MenuBarStart target = this.target;
        // A second unbind fails here because the first one nulls target. After unbind the four
        // fields are null, so the widget must not use them again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_image = null;
        target.tv_name = null;
        target.rv_range_menu = null;
        target.tvChaptersTotal = null;
    }
}
