/*
 * A non-modal recommendation panel that floats above the bottom of the screen and lets touches
 * pass through to the window behind. The constructor configures the window not to dim, not to
 * block outside touches and to report them as ACTION_OUTSIDE. onTouchEvent then closes the panel
 * on any such touch. setRecommendInfo must supply the section nodes before the first show.
 * onCreate builds a new RecommendSectionAdapter, gives it that list and starts the list's layout
 * animation.
 */
package com.teltavik.manga.base.widgets;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.DPUtil;
import com.teltavik.manga.page.novel.adapter.RecommendSectionAdapter;

import java.util.List;

public class DialogRecommendView extends Dialog {

    private Context mContext;
    private CatalogViewInterface mCallBack;
    private RecommendSectionAdapter mRecommendSectionAdapter;
    /**
     * Section nodes given to the adapter in onCreate; set through setRecommendInfo.
     */
    private List<BaseNode> mHomeRecommendData;
    /**
     * The content container is kept as a field so setAnimate can slide it after onCreate has found
     * it.
     */
    private ConstraintLayout clContent;
    private AppCompatImageView tv_close;

    public DialogRecommendView(@NonNull Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
    }

    /**
     * Package-private, so only classes in this package can register the callback.
     */
    DialogRecommendView setCallBack(CatalogViewInterface callBack) {
        mCallBack = callBack;
        return this;
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Without dimming, the screen behind stays fully visible while the panel is open.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // FLAG_NOT_TOUCH_MODAL sends touches outside this window to the windows behind it instead
        // of letting the dialog consume them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // Receive ACTION_OUTSIDE for touches outside the dialog
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        // The window type has to be set before the window is added on show, which is why it is
        // done in the constructor.
        getWindow().setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);

    }

    public DialogRecommendView setRecommendInfo(List<BaseNode> mHomeRecommendData) {
        this.mHomeRecommendData = mHomeRecommendData;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_recommend);
        setCancelable(true);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        attrs.gravity = Gravity.BOTTOM;
        // Bottom gravity makes y an upward offset from the bottom edge, so the panel sits 49 dp
        // above it.
        attrs.y = DPUtil.dip2px(mContext, 49.0F);
        getWindow().setAttributes(attrs);


        clContent = findViewById(R.id.cl_content);
        RecyclerView rvRecyclerView = findViewById(R.id.rv_recyclerview);
        tv_close = findViewById(R.id.tv_close);
        mRecommendSectionAdapter = new RecommendSectionAdapter();
        rvRecyclerView.setAdapter(mRecommendSectionAdapter);
        // The adapter receives whatever list setRecommendInfo stored; later calls to
        // setRecommendInfo only replace the field and do not refresh the adapter.
        mRecommendSectionAdapter.setList(mHomeRecommendData);
        // Asks the RecyclerView to run its layout animation on the next layout pass, which
        // animates the items just set.
        rvRecyclerView.scheduleLayoutAnimation();
        tv_close.setOnClickListener(v -> dismiss());

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because the window watches outside touches, a tap anywhere else arrives here as
        // ACTION_OUTSIDE and closes the panel; with FLAG_NOT_TOUCH_MODAL the tap also reaches the
        // window behind.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Slides the content down by 142 dp, added to its current translation, over 100 ms at constant
     * speed, then dismisses. clContent must already be set by onCreate.
     */
    private void setAnimate() {
        clContent.animate().translationYBy(ConvertUtils.dp2px(142)).setDuration(100).setInterpolator(new LinearInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The dismiss waits for the slide to end so that the motion is visible.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    interface CatalogViewInterface {
        void close();
    }
}
