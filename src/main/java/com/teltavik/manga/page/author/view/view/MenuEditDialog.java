/*
 * A borderless dialog with no title that shows a caller-supplied view at an offset from the
 * window's top end corner, dimming what is behind it. Callers build it through Builder, which
 * passes the anchor point and content view into the dialog before it is shown; onCreateView then
 * applies both to the window. The anchor defaults to (0, 0), which places the content flush
 * against the top end corner.
 */
package com.teltavik.manga.page.author.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;

import com.teltavik.manga.page.main.dialog.BaseDialog;

public class MenuEditDialog extends BaseDialog {

    private Point mAnchor;
    private View mContentView;

    MenuEditDialog(@NonNull Context context) {
        super(context);
        // A window feature has to be requested before any content is set, so this runs in the
        // constructor rather than in onCreateView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    void setAnchor(Point anchor) {
        mAnchor = anchor;
    }

    void setContent(View contentView) {
        mContentView = contentView;
    }

    @Override
    protected void onCreateView(@Nullable Bundle savedInstanceState, Window window) {
        // The window wraps this view's size, so the content must be set through the Builder before
        // the dialog is shown.
        setContentView(mContentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With TOP|END gravity, x is measured inward from the end edge and y down from the top.
        // For example, an anchor of (40, 120) places the content 40 px from the right edge in a
        // left-to-right layout and 120 px below the top.
        params.gravity = Gravity.TOP | GravityCompat.END;
        params.x = mAnchor.x;
        params.y = mAnchor.y;
        getWindow().setAttributes(params);
    }

    /* ************************************************************************************************************** */
    /** Builder */
    public static class Builder {

        private View mContentView;

        private final Context mContext;
        private Point mPoint;

        public Builder(Context context) {
            mContext = context;
            // Anchor used when setAnchor is never called.
            mPoint = new Point(0, 0);
        }

        public Builder setAnchor(Point point) {
            mPoint = point;
            return this;
        }

        public Builder setContentView(View view) {
            mContentView = view;
            return this;
        }

        /**
         * Creates the dialog and hands it the anchor and content; nothing is shown until the
         * caller calls show().
         */
        public MenuEditDialog create() {
            MenuEditDialog menuEditDialog = new MenuEditDialog(mContext);
            menuEditDialog.setAnchor(mPoint);
            menuEditDialog.setContent(mContentView);
            return menuEditDialog;
        }

    }

}
