/*
 * A confirmation dialog with a title, a message and two buttons, built from the layout_dialog_tip
 * layout through Builder. Builder creates the dialog and inflates its content in its own
 * constructor, so each setter writes straight into the inflated text views and create() returns
 * that same dialog. The dialog has no title bar and a transparent background, dims the window
 * behind it, and can be closed with back but not by touching outside.
 */
package com.teltavik.manga.page.author.view.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teltavik.manga.R;

/**
 * 丢失焦点阴影及弹窗
 */
public class TipDialog extends Dialog {

    private View mContent;

    public TipDialog(Context context) {
        super(context);
        // A window feature has to be requested before content is set, so this runs in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    void setContent(View contentView) {
        mContent = contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content comes from Builder through setContent before the dialog is first shown.
        setContentView(mContent);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /* ************************************************************************************************************** */
    /** Builder */
    public static class Builder {

        private final TipDialog mDialog;
        private final View mContentView;

        TextView mTitleView;
        TextView mMessageView;
        TextView mCancelView;
        TextView mSureView;

        public Builder(Context context) {
            mDialog = new TipDialog(context);
            mContentView = View.inflate(context, R.layout.layout_dialog_tip, null);
            initViews();
            mDialog.setContent(mContentView);
        }

        private void initViews() {
            mTitleView = mContentView.findViewById(R.id.tv_title);
            mMessageView = mContentView.findViewById(R.id.tv_message);
            mCancelView = mContentView.findViewById(R.id.tv_cancel);
            mSureView = mContentView.findViewById(R.id.tv_sure);
        }

        public Builder setTitle(String msg) {
            mTitleView.setText(msg);
            return this;
        }

        public Builder setMessage(CharSequence content) {
            mMessageView.setText(content);
            return this;
        }

        /**
         * A null listener keeps whatever click listener the button already had. Nothing here
         * dismisses the dialog on tap, so the listener decides whether the dialog closes.
         */
        public Builder setPositiveButton(@Nullable String msg, View.OnClickListener clickListener) {
            mSureView.setText(msg);
            if (clickListener != null) {
                mSureView.setOnClickListener(clickListener);
            }
            return this;
        }

        /**
         * Works the same way as setPositiveButton, but for the cancel view.
         */
        public Builder setNegativeButton(@Nullable String msg, View.OnClickListener clickListener) {
            mCancelView.setText(msg);
            if (clickListener != null) {
                mCancelView.setOnClickListener(clickListener);
            }
            return this;
        }

        public TipDialog create() {
            // Returns the single dialog made in the constructor, so calling create twice gives the
            // same instance.
            return mDialog;
        }
    }

}
