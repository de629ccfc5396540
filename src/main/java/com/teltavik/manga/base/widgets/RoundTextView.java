/*
 * TextView whose background is a GradientDrawable with a corner radius read from XML, so colouring
 * it through setBackgroundColor keeps the rounded shape.
 */
package com.teltavik.manga.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltavik.manga.R;

public class RoundTextView extends androidx.appcompat.widget.AppCompatTextView {


    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundTextView, defStyleAttr, 0);

        // Index 0 of the RoundTextView styleable; it defaults to 0, giving square corners.
        float corners = typedArray.getDimension(0, 0);

        typedArray.recycle();

        GradientDrawable gradientDrawable = new GradientDrawable();

        gradientDrawable.setCornerRadius(corners);

        this.setBackground(gradientDrawable);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolours the existing GradientDrawable instead of replacing the background. If
        // setBackground later installs another drawable type, this cast throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) getBackground();
        drawable.setColor(color);
    }
}
