/*
 * Tab title for a MagicIndicator navigator. On selection it switches to bold text, the selected
 * colour and the selected size, and on deselection it reverts all three. The colour setters are
 * overridden to store colour resource ids, which are resolved through the application context at
 * each state change; both text sizes are in sp.
 */
package com.teltavik.manga.base.widgets;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyPagerTitleView extends SimplePagerTitleView {
    private int mNormalTextColor, mSelectTextColor;
    private float mNormalTextSize, mSelectedTextSize;
    private boolean mSelected;

    public MyPagerTitleView(Context context) {
        super(context);
        // 12dp of horizontal padding on each side, with no vertical padding.
        int padding = UIUtil.dip2px(context, 12);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void setNormalColor(int color) {
        // Stores a colour resource id, not an ARGB value; onDeselected resolves it.
        this.mNormalTextColor = color;
    }

    @Override
    public void setSelectedColor(int color) {
        this.mSelectTextColor = color;
    }

    public void setNormalTextSize(float textSize) {
        this.mNormalTextSize = textSize;
    }

    public void setSelectedTextSize(float textSize) {
        this.mSelectedTextSize = textSize;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Fake bold changes only the paint, so invalidate forces a redraw with it.
        this.getPaint().setFakeBoldText(true);
        this.invalidate();
        mSelected = true;
        setTextColor(ContextCompat.getColor(Utils.getApp(), mSelectTextColor));
        // Sizes stay 0 until their setters are called, so they must be set before the first
        // selection callback.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectedTextSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        this.getPaint().setFakeBoldText(false);
        this.invalidate();
        mSelected = false;
        setTextColor(Utils.getApp().getResources().getColor(mNormalTextColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }
}
