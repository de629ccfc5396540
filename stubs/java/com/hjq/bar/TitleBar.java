// Stand-in for hjq TitleBar: a bar with left, title and right views (app:leftIcon/leftTitle, app:title, app:rightIcon/rightTitle) whose clicks go to an OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltavik.manga.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {
    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mLeftView = newChild(context, Gravity.START | Gravity.CENTER_VERTICAL, padding);
        mTitleView = newChild(context, Gravity.CENTER, padding);
        mRightView = newChild(context, Gravity.END | Gravity.CENTER_VERTICAL, padding);
        // Only these five attributes are read; the other attributes of hjq TitleBar are ignored.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTitleView.setText(a.getString(R.styleable.TitleBar_title));
        mLeftView.setText(a.getString(R.styleable.TitleBar_leftTitle));
        mRightView.setText(a.getString(R.styleable.TitleBar_rightTitle));
        setIcon(mLeftView, a.getDrawable(R.styleable.TitleBar_leftIcon));
        setIcon(mRightView, a.getDrawable(R.styleable.TitleBar_rightIcon));
        a.recycle();
    }

    private TextView newChild(Context context, int gravity, int padding) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private static void setIcon(TextView view, Drawable icon) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) return;
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }
}
