/*
 * Provides a placeholder overlay that shows either an empty-content message, a network-error
 * message with an action button, or a loading animation. The constructor inflates the layout into
 * this frame and binds the child views, so every other method can use them. showEmptyView picks
 * the visible container from a string mode code, and the overridden setVisibility fades the whole
 * view out before hiding it.
 */
package com.teltavik.manga.base.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.AnimatedImageDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;

public class EmptyErrorView extends FrameLayout {
    /**
     * Mode codes for showEmptyView; any other code, including SHOW_ERROR_VIEW, takes the error
     * branch.
     */
    public static final String SHOW_EMPTY_VIEW = "0";
    public static final String SHOW_ERROR_VIEW = "1";
    public static final String SHOW_LOADING = "2";
    public static final String SHOW_LOADING_TRANSPARENT = "3";
    /**
     * Kept to resolve the default message strings in showEmptyView.
     */
    private Context context;
    @BindView(R.id.ll_empty_container)
    LinearLayout llEmptyContainer;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_action)
    TextView btnAction;
    @BindView(R.id.ll_loading_container)
    LinearLayout llLoadingContainer;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Assigned only on API 28 and later when a loading mode starts it, so it stays null until
     * then, which setVisibilityGone checks.
     */
    private AnimatedImageDrawable mLoadingDrawable;

    public EmptyErrorView(Context context) {
        this(context, null);
    }

    public EmptyErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this frame as root returns the frame itself, so binding against it finds
        // the children by id.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_error, this);
        ButterKnife.bind(this, view);
    }

    public void setEmptyImageResource(int resId) {
        this.ivEmpty.setImageResource(resId);
    }

    public void setTipView(String msg) {
        this.tvEmpty.setText(msg);
    }

    public void setActionText(String text) {
        this.btnAction.setText(text);
    }

    public void setActionText(int resId) {
        this.btnAction.setText(resId);
    }

    /**
     * Only hides the action button; setShowActionText shows it again.
     */
    public void setHintActionText() {
        this.btnAction.setVisibility(GONE);
    }

    public ImageView getIvEmpty() {
        return ivEmpty;
    }

    public TextView getTvEmpty() {
        return tvEmpty;
    }

    public TextView getBtnAction() {
        return btnAction;
    }

    public void setShowActionText() {
        this.btnAction.setVisibility(VISIBLE);
    }

    /**
     * Stops the loading animation if one was started and hides only the loading container; the
     * empty container and this view keep their visibility.
     */
    public void setVisibilityGone() {
        if (mLoadingDrawable != null) {
            mLoadingDrawable.stop();
        }
        this.llLoadingContainer.setVisibility(GONE);
    }

    public void setEmptyBackgroundResource(int resId) {
        llEmptyContainer.setBackgroundResource(resId);
    }

    /**
     * showEmptyView must not be null, since equals is called on it. A null or empty msg selects a
     * default string for its branch.
     */
    public void showEmptyView(String msg, String showEmptyView) {
        setBackgroundColor(ContextCompat.getColor(Utils.getApp(), R.color.white));
        if (showEmptyView.equals(SHOW_EMPTY_VIEW)) {
            llLoadingContainer.setVisibility(GONE);
            // Leaves ivEmpty's current image, so an error image set by an earlier call stays
            // shown.
            llEmptyContainer.setVisibility(VISIBLE);
            btnAction.setVisibility(GONE);
            if (!TextUtils.isEmpty(msg)) {
                tvEmpty.setText(msg);
            } else {
                tvEmpty.setText(context.getString(R.string.txt_no_content));
            }
        } else if (showEmptyView.equals(SHOW_LOADING)) {
            llLoadingContainer.setVisibility(VISIBLE);
            llEmptyContainer.setVisibility(GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The cast needs the loading image to hold an AnimatedImageDrawable; below API 28
                // the drawable is never started.
                mLoadingDrawable = (AnimatedImageDrawable) ivLoading.getDrawable();
                mLoadingDrawable.start();
            }
        } else if (showEmptyView.equals(SHOW_LOADING_TRANSPARENT)) {
            // Overrides the white background set at the top of the method.
            setBackgroundColor(ContextCompat.getColor(Utils.getApp(), R.color.transparent));
            llLoadingContainer.setVisibility(VISIBLE);
            llEmptyContainer.setVisibility(GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mLoadingDrawable = (AnimatedImageDrawable) ivLoading.getDrawable();
                mLoadingDrawable.start();
            }
        } else {
            llLoadingContainer.setVisibility(GONE);
            llEmptyContainer.setVisibility(VISIBLE);
            btnAction.setVisibility(VISIBLE);
            // Replaces any custom empty image with the network-error drawable.
            ivEmpty.setImageDrawable(ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_network_error));
            if (!TextUtils.isEmpty(msg)) {
                tvEmpty.setText(msg);
            } else {
                tvEmpty.setText(context.getString(R.string.txt_net_is_error));
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Fade out before hiding, then restore alpha for the next show
        if (GONE == visibility && getVisibility() != GONE) {
            // The real GONE is applied only when the 300 ms fade ends, and alpha is restored for
            // the next show.
            animate().setDuration(300).alpha(0f).setListener(
                    new AnimatorListenerAdapter() {
                        // onAnimationEnd still runs after a cancel, so this flag stops a cancelled
                        // fade from hiding the view.
                        private boolean canceled;

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            canceled = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (canceled) {
                                return;
                            }
                            EmptyErrorView.super.setVisibility(visibility);
                            EmptyErrorView.this.setAlpha(1f);
                        }
                    });
        } else {
            // Cancelling a running fade keeps a pending hide from applying after the view has been
            // shown again.
            animate().cancel();
            setAlpha(1f);
            super.setVisibility(visibility);
        }
    }

}
