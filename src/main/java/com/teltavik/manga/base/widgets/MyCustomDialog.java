/*
 * Builds a configurable Dialog from a layout. The nested Builder records a layout (view or
 * resource), size, vertical offset and cancelability. It also records listeners and, per view id,
 * text, Glide image requests, layout params and click handlers; build() passes all of it to the
 * private constructor. The constructor copies the builder state and calls initDialog, which sets
 * the content and sizes and positions the window. initDialog then applies each recorded per-view
 * setting and can swap a custom layout into a LinearLayout container. Every per-id step finds its
 * view through getView, which caches lookups in the SparseArray of weak references that the
 * Builder created and hands over.
 */
package com.teltavik.manga.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.RequestBuilder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用dialog
 */

public class MyCustomDialog extends Dialog {
    /**
     * Cache from view id to the view found in contentView. Weak references mean a cleared entry
     * just triggers a fresh findViewById.
     */
    SparseArray<WeakReference<View>> mViews;
    /**
     * childView is what click callbacks receive as their second argument; it stays null unless a
     * custom content view or custom layout was configured.
     */
    private View contentView, customContentView, childView;
    /**
     * contentID is the id of the LinearLayout container whose children custom content replaces;
     * customContentID is a layout resource inflated into it.
     */
    private int contentResId, customContentID, contentID;
    private Context context;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener disMissListener;
    /**
     * width and height arrive already in pixels from the Builder, with 0 meaning wrap content;
     * yOffset is still in dp and is converted in initDialog.
     */
    private int width, height, yOffset, mContentGravity;
    private boolean isSupCancel;
    private SparseArray<CharSequence> mTextArray;
    private HashMap<Integer, RequestBuilder<Drawable>> mImgArray;
    private SparseArray<MyClickListener> mClickArray;
    /**
     * Keyed by the same ids as mClickArray. initDialog pairs the two by index, which lines up
     * because Builder.setViewClick always writes both with the same key.
     */
    private SparseArray<Boolean> mDismissFlagArray;
    private SparseArray<LinearLayout.LayoutParams> mParamsArray;


    private MyCustomDialog(Context context) {
        super(context);
    }

    /**
     * Only reachable through Builder.build(). It takes the builder's collections by reference, and
     * it must set every field before initDialog runs, since that method reads them all.
     */
    private MyCustomDialog(Context context, int themeID, Builder builder) {
        super(context, themeID);
        this.context = context;
        contentResId = builder.contentResId;
        contentView = builder.contentView;
        width = builder.width;
        height = builder.height;
        yOffset = builder.yOffset;
        mViews = builder.mViews;
        isSupCancel = builder.isSupCancel;
        customContentView = builder.customContentView;
        customContentID = builder.customContentID;

        mTextArray = builder.mTextArray;
        mImgArray = builder.mImgArray;
        mClickArray = builder.mClickArray;
        mDismissFlagArray = builder.mDismissFlagArray;
        contentID = builder.contentID;
        cancelListener = builder.cancelListener;
        disMissListener = builder.disMissListener;
        mParamsArray = builder.mParamsArray;


        initDialog();
    }

    /**
     * Runs once from the constructor, and the order of steps matters. Content must be set before
     * any getView call, because lookups search contentView. The per-id settings run before the
     * custom content swap, so the ids they target must exist in the base layout.
     */
    public void initDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A supplied View wins over contentResId; with neither, building fails with
        // IllegalArgumentException.
        if (contentView == null) {
            if (contentResId == 0) {
                throw new IllegalArgumentException("请设置布局setContentView()");

            }
            contentView = inflater.inflate(contentResId, null);
        }

        setContentView(contentView);

        // One flag drives both touch-outside and back-key cancelling; Builder defaults it to true.
        setCanceledOnTouchOutside(isSupCancel);
        setCancelable(isSupCancel);

        Window dialogWindow = getWindow();
        //设置Window对齐方式
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        //设置对话框大小
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Example: Builder.setWidth(300) stores dp2px(300), e.g. 900 on a 3x screen. setWidth(0),
        // or never calling it, leaves 0 and gives WRAP_CONTENT.
        if (width != 0) {
            layoutParams.width = width;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (height != 0) {
            layoutParams.height = height;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // A nonzero offset keeps the top-centred gravity set above and places the window that many
        // dp below the top. Zero replaces the gravity with CENTER instead.
        if (yOffset != 0) {
            layoutParams.y = ConvertUtils.dp2px(yOffset);
        } else {
            dialogWindow.setGravity(Gravity.CENTER);
        }

        // The attributes are written back once, after width, height and y have all been changed.
        dialogWindow.setAttributes(layoutParams);

        // Text, images and clicks each make their view visible before applying, so views hidden in
        // the layout appear only when given content.
        int mTextSize = mTextArray.size();
        //set text
        for (int i = 0; i < mTextSize; i++) {
            setViewText(mTextArray.keyAt(i), mTextArray.valueAt(i));
        }
        //set img
        for (Map.Entry<Integer, RequestBuilder<Drawable>> entry : mImgArray.entrySet()) {
            setViewImg(entry.getKey(), entry.getValue());
        }
        //set params
        SparseArray<LinearLayout.LayoutParams> paramsArray = mParamsArray;
        for (int i = 0; i < paramsArray.size(); i++) {
            setParams(paramsArray.keyAt(i), paramsArray.valueAt(i));
        }
        //set click
        int clickSize = mClickArray.size();
        for (int i = 0; i < clickSize; i++) {
            // valueAt(i) on the flag array relies on both SparseArrays holding identical key sets,
            // which keeps their sorted indices aligned.
            setClick(mClickArray.keyAt(i), mClickArray.valueAt(i), mDismissFlagArray.valueAt(i));
        }

        // Each listener is installed only when one was given.
        if (cancelListener != null) setOnCancelListener(cancelListener);
        if (disMissListener != null) setOnDismissListener(disMissListener);

        // Replaces everything inside the container contentID with the supplied view, sized to
        // match parent. getView's result is cast here, so that id must name a LinearLayout in the
        // content layout.
        if (customContentView != null) {
            ((LinearLayout) getView(contentID)).removeAllViews();
            // Click lambdas read childView when clicked, not when registered, so assignments made
            // here after setClick still reach the callbacks.
            childView = contentView;
            ((LinearLayout) getView(contentID)).addView(customContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Runs after the view branch, so when both were configured, the inflated layout replaces
        // the supplied view in the container and becomes childView.
        if (customContentID != 0) {
            ((LinearLayout) getView(contentID)).removeAllViews();
            childView = inflater.inflate(customContentID, null);
            ((LinearLayout) getView(contentID)).addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 设置布局参数
     */
    private void setParams(int viewID, LinearLayout.LayoutParams params) {
        View view = getView(viewID);
        view.setLayoutParams(params);
        // requestLayout schedules a new layout pass so the new params are measured.
        view.requestLayout();
    }


    /**
     * 设置图片
     */
    private void setViewImg(Integer viewID, RequestBuilder<Drawable> requestBuilder) {
        // The image view is made visible first; then the prepared Glide request loads into it
        // asynchronously.
        ImageView image = getView(viewID);
        image.setVisibility(View.VISIBLE);
        requestBuilder.into(image);
    }

    /**
     * 设置点击事件（内部默认响应弹框消失）
     *
     * @param viewID         view id值
     * @param clickListener  回调listener
     */
    private void setClick(int viewID, MyClickListener clickListener) {
        setClick(viewID, clickListener, true);
    }

    /**
     * 设置点击事件
     *
     * @param viewID         view id值
     * @param clickListener  回调listener
     * @param isResponseHide 是否相应弹框消失 true未响应相应消失
     */
    private void setClick(int viewID, final MyClickListener clickListener, boolean isResponseHide) {
        final View view = getView(viewID);
        view.setVisibility(View.VISIBLE);
        if (view != null) {
            // With isResponseHide true, the dialog is dismissed before the callback runs; the
            // callback gets the clicked view and childView.
            view.setOnClickListener(v -> {
                        if (isResponseHide) this.dismiss();
                        clickListener.customViewCallBack(view, childView);
                    }
            );
        }
    }

    /**
     * 设置文字
     */
    private void setViewText(int viewID, CharSequence text) {
        TextView view = getView(viewID);
        view.setVisibility(View.VISIBLE);
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Public overload taking a string resource id instead of text, usable after build to update a
     * view.
     */
    public void setViewText(int viewID, int textId) {
        TextView view = getView(viewID);
        view.setVisibility(View.VISIBLE);
        if (view != null) {
            view.setText(textId);
        }
    }

    /**
     * 查找id
     */
    public <T extends View> T getView(int viewID) {
        // A cache hit returns the stored view. A missing entry, or a reference the garbage
        // collector cleared, falls through to findViewById on contentView, and a found view is
        // cached again. Ids that are not found are never cached, so later calls search again and
        // return null.
        WeakReference<View> viewWeakReference = mViews.get(viewID);
        View view = null;
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }
        if (view == null) {
            view = contentView.findViewById(viewID);
            if (view != null) {
                mViews.put(viewID, new WeakReference<>(view));
            }

        }
        // Unchecked cast to the caller's expected type; a mismatch surfaces as ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }


    /**
     * Callback for clicks registered through Builder.setViewClick; childView is null when no
     * custom content was configured.
     */
    public interface MyClickListener {
        void customViewCallBack(View view, View childView);// 点击事件触发回调
    }

    /**
     * Only collects configuration; no view is touched until build(), where the dialog's
     * constructor applies everything. Each setter returns this for chaining.
     */
    public static class Builder {
        boolean isSupCancel = true;
        private Context context;
        /**
         * themId is passed to Dialog as its theme; width and height hold pixels once their setters
         * run.
         */
        private int width, height, yOffset, contentResId, themId;
        SparseArray<WeakReference<View>> mViews;
        private View contentView, customContentView;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener disMissListener;
        private int customContentID, contentID;
        private SparseArray<CharSequence> mTextArray = new SparseArray<>();
        private HashMap<Integer, RequestBuilder<Drawable>> mImgArray = new HashMap<>();
        private SparseArray<MyClickListener> mClickArray = new SparseArray<>();
        private SparseArray<Boolean> mDismissFlagArray = new SparseArray<>();
        private SparseArray<LinearLayout.LayoutParams> mParamsArray = new SparseArray<>();

        public Builder(Context context, int themId) {
            this.context = context;
            this.themId = themId;
            // This cache map is handed to the dialog and filled there by getView.
            mViews = new SparseArray<>();

        }

        public Builder setWidth(int width) {
            // Converts dp to pixels at call time, e.g. setWidth(280) on a density-2 screen stores
            // 560.
            this.width = ConvertUtils.dp2px(width);
            return this;
        }

        public Builder setHeight(int height) {
            this.height = ConvertUtils.dp2px(height);
            return this;
        }

        public Builder setY(int y) {
            // Stored in dp, unlike width and height; initDialog converts it.
            this.yOffset = y;
            return this;
        }

        /**
         * 是否支持cancel
         */
        public Builder setIsCancel(boolean isSupCancel) {
            this.isSupCancel = isSupCancel;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setOnDisMissListener(DialogInterface.OnDismissListener disMissListener) {
            this.disMissListener = disMissListener;
            return this;
        }


        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setContentResId(int resId) {
            this.contentResId = resId;
            return this;
        }
        /**
         * 设置布局id
         */
        public Builder setCustomContentView(int contentID, View contentView) {
            // Shares contentID with setCustomContentID, so whichever of the two is called later
            // decides the container.
            this.contentID = contentID;
            this.customContentView = contentView;
            return this;
        }

        /**
         * 设置布局id
         */
        public Builder setCustomContentID(int contentID, int resId) {
            this.contentID = contentID;
            this.customContentID = resId;
            return this;
        }

        public Builder setText(int viewID, String text) {
            // A second call for the same id replaces the earlier text.
            mTextArray.put(viewID, text);
            return this;
        }

        public Builder setImg(int viewID, RequestBuilder<Drawable> requestBuilder) {
            mImgArray.put(viewID, requestBuilder);
            return this;
        }

        /**
         * 设置点击事件
         *
         * @param viewID        view id值
         * @param clickListener 回调listener
         */
        public Builder setViewClick(int viewID, MyClickListener clickListener) {
            // Defaults to dismissing the dialog on click.
            return setViewClick(viewID, clickListener, true);
        }

        /**
         * 设置点击事件
         *
         * @param viewID         view id值
         * @param clickListener  回调listener
         * @param isResponseHide 是否相应弹框消失
         */
        public Builder setViewClick(int viewID, MyClickListener clickListener, boolean isResponseHide) {
            mClickArray.put(viewID, clickListener);//添加回调事件
            mDismissFlagArray.put(viewID, isResponseHide);//是否自动消失
            return this;
        }


        /**
         * 设置view的布局参数
         *
         * @param viewID view id值
         * @param params view布局参数
         */
        public Builder setViewLayoutParam(int viewID, LinearLayout.LayoutParams params) {
            mParamsArray.put(viewID, params);
            return this;
        }

        public MyCustomDialog build() {
            // Each call creates a new dialog but hands it this builder's collections and view
            // cache, so dialogs built from one builder share them.
            return new MyCustomDialog(context, themId, this);
        }


    }
}
