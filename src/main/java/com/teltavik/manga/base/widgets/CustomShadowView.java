/*
 * Draws a black 200 by 200 pixel rounded square with corner radius 75 and a grey shadow offset 15
 * pixels right and down. It is drawn at the view's top-left corner regardless of the view's size.
 */
package com.teltavik.manga.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomShadowView extends View {
    private Paint mPaint = new Paint();

    public CustomShadowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mPaint.setColor(Color.BLACK);
        // Software rendering lets the shadow layer draw around shapes, which hardware acceleration
        // does not support on every Android version.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setShadowLayer(10, 15, 15, Color.GRAY);
        canvas.drawRoundRect(new RectF(0, 0, 200, 200), 75, 75, mPaint);
    }
}
