/*
 * Title bar built in code as a frame with a back icon at the start, a centred single-line title,
 * and an optional text menu at the end. The title and menu text come from android:title and
 * android:text in XML. The back icon calls its registered listener or, without one, the hosting
 * Activity's onBackPressed. The menu only forwards clicks to its listener.
 */
package com.teltavik.manga.base.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 标题栏: 返回 + 标题 + 右侧菜单
 * xml: android:title 标题, android:text 菜单文字 (为空时不显示菜单)
 */
public class SimpleTitleView extends FrameLayout {
    /**
     * Order matters: getText(0) reads android:text and getText(1) reads android:title.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.title};
    private final TextView mTitle;
    private final TextView mMenu;
    private OnBackClickListener mBackListener;
    private OnMenuClickListener mMenuListener;

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnMenuClickListener {
        void onMenuClick();
    }

    public SimpleTitleView(Context context) {
        this(context, null);
    }

    public SimpleTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence menuText = a.getText(0);
        CharSequence title = a.getText(1);
        // Recycled once both values are copied out; the array must not be read after this.
        a.recycle();
        int padding = ConvertUtils.dp2px(16);
        setMinimumHeight(ConvertUtils.dp2px(48));

        ImageView back = new ImageView(context);
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setPadding(padding, 0, padding, 0);
        // A set listener replaces the default. With no listener and a context that is not an
        // Activity, a click does nothing.
        back.setOnClickListener(v -> {
            if (mBackListener != null) {
                mBackListener.onBackClick();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setText(title);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The 56 dp side margins keep a long title from running under the back icon or the menu;
        // the title then ends with an ellipsis.
        titleParams.leftMargin = titleParams.rightMargin = ConvertUtils.dp2px(56);
        addView(mTitle, titleParams);

        mMenu = new TextView(context);
        mMenu.setGravity(Gravity.CENTER);
        mMenu.setPadding(padding, 0, padding, 0);
        mMenu.setText(menuText);
        // The menu stays hidden when android:text is missing or empty; setMenuVisible can change
        // this later.
        mMenu.setVisibility(TextUtils.isEmpty(menuText) ? View.GONE : View.VISIBLE);
        mMenu.setOnClickListener(v -> {
            if (mMenuListener != null) {
                mMenuListener.onMenuClick();
            }
        });
        addView(mMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setMenuVisible(int visibility) {
        mMenu.setVisibility(visibility);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        mBackListener = listener;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mMenuListener = listener;
    }
}
