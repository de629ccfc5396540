/*
 * Applies one fixed Typeface to a span of text. It sets the font on the TextPaint both when the
 * text is measured and when it is drawn, so line layout and rendering agree on the font.
 */
package com.teltavik.manga.base.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class SimpleTypefaceSpan extends MetricAffectingSpan {
    private final Typeface mTypeface;

    public SimpleTypefaceSpan(Typeface typeface) {
        this.mTypeface = typeface;
    }

    @Override
    public void updateMeasureState(TextPaint ds) {
        ds.setTypeface(mTypeface);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(mTypeface);
    }
}
