/*
 * A bottom-sheet dialog holding a non-cyclic wheel over a list of items; tapping done returns the
 * item under the wheel. setData and setActionListener need to be called before the dialog is
 * shown, because onCreateView builds the wheel adapter once at that point. Each item's label comes
 * from setItemDisplayText, which subclasses can override to show something other than toString.
 */
package com.teltavik.manga.page.author.view.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavik.manga.R;
import com.teltavik.manga.base.pickerview.adapter.ArrayWheelAdapter;
import com.teltavik.manga.base.wheelview.view.WheelView;
import com.teltavik.manga.page.main.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class SimpleWheelSelector<T> extends BaseDialog {

    @BindView(R.id.wv_content)
    WheelView mContent;

    /**
     * Starts empty, so if no data was given, done only dismisses.
     */
    private List<T> mData = new ArrayList<>();

    private ActionListener<T> mListener;

    public interface ActionListener<T> {
        void selected(T msg);

        default void cancel() {
        }
    }

    public SimpleWheelSelector(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreateView(@Nullable Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.simple_wheel_selector);
        ButterKnife.bind(this);

        mContent.setAdapter(new ArrayWheelAdapter<T>(mData) {
            @Override
            public Object getItem(int index) {
                // Labels go through setItemDisplayText on the outer list instead of using the raw
                // item.
                return setItemDisplayText(SimpleWheelSelector.this.mData.get(index));
            }
        });
        mContent.setCyclic(false);
    }

    public SimpleWheelSelector<T> setData(List<T> data) {
        // The list is kept by reference, not copied.
        mData = data;
        return this;
    }

    public SimpleWheelSelector<T> setActionListener(ActionListener<T> listener) {
        mListener = listener;
        return this;
    }

    /** 获取数据项需要显示的文本内容 */
    public String setItemDisplayText(T data) {
        // Items must be non-null, since toString is called on each one directly.
        return data.toString();
    }

    @OnClick(R.id.tv_cancel)
    public void cancel(View view) {
        if (mListener != null) {
            mListener.cancel();
        }
        dismiss();
    }

    @OnClick(R.id.tv_done)
    public void done(View view) {
        // The size check keeps an empty list from being indexed. For example, with three items and
        // the wheel on position 2, the third item is passed. The dialog closes either way.
        if (mListener != null && mData.size() > 0) {
            mListener.selected(mData.get(mContent.getCurrentItem()));
        }
        dismiss();
    }
}
