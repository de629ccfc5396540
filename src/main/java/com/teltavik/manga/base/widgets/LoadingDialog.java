/*
 * Dialog with a transparent window whose content comes from the layout passed to setDialogLayout.
 * setTipContent writes into the first TextView found in that layout. If setDialogLayout has not
 * run, there is no content view and the tip text is dropped without error.
 */
package com.teltavik.manga.base.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 加载中弹窗
 */
public class LoadingDialog extends Dialog {
    private View mContentView;

    public LoadingDialog(Activity activity) {
        super(activity);
        if (getWindow() != null) {
            // With a transparent background, only the inflated layout shows, not the default
            // dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setDialogLayout(int layoutRes) {
        mContentView = getLayoutInflater().inflate(layoutRes, null);
        setContentView(mContentView);
    }

    public void setDialogCanceable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setTipContent(String content) {
        TextView tip = findTextView(mContentView);
        if (tip != null) {
            tip.setText(content);
        }
    }

    /**
     * Depth-first search in child order. Returns the view itself if it is a TextView, else the
     * first match in its subtree. Returns null when nothing matches or view is null.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
