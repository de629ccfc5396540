/*
 * Shows and hides one blocking loading dialog on whichever activity MyActivityManager reports as
 * current. The lazily created singleton holds the single dialog reference, so showLoadingDialog
 * and hideLoadingDialog must be reached through getInstance to act on the same dialog.
 */
package com.teltavik.manga.base.widgets;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.MyActivityManager;

public class DialogTopUpView {

    private static DialogTopUpView instance;
    /**
     * The dialog currently on screen, or null when none is shown; it is replaced on every show.
     */
    private LoadingDialog mLoadingDlg = null;

    public static DialogTopUpView getInstance() {
        if (instance == null) {
            synchronized (DialogTopUpView.class) {
                if (instance == null) {
                    instance = new DialogTopUpView();
                }
            }
        }
        return instance;
    }

    public void showLoadingDialog(String content) {
        Activity activity = MyActivityManager.getActivityManager().currentActivity();
        if (activity != null && !activity.isFinishing()) {
            // Dismisses any earlier dialog first, so only one is tracked and none is left on
            // screen without a reference.
            hideLoadingDialog();
            mLoadingDlg = new LoadingDialog(activity);
            mLoadingDlg.setDialogLayout(R.layout.layout_loading);
            mLoadingDlg.setDialogCanceable(false);
            mLoadingDlg.setCancelable(false);
            mLoadingDlg.setCanceledOnTouchOutside(false);
            // With null or empty content the layout's own tip text is kept.
            if (!TextUtils.isEmpty(content)) {
                mLoadingDlg.setTipContent(content);
            }
            mLoadingDlg.getWindow().setGravity(Gravity.CENTER);
            mLoadingDlg.show();
        }
    }

    public boolean hideLoadingDialog() {
        if (mLoadingDlg != null) {
            mLoadingDlg.dismiss();
            mLoadingDlg = null;
        }
        // Returns true whether or not a dialog was showing.
        return true;
    }

}
