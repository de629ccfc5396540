/*
 * FrameLayout that draws its children with rounded corners. dispatchDraw renders the children into
 * an offscreen layer, then paints each corner's region outside the arc with a DST_OUT paint. That
 * erases those pixels from the layer before restore composites it onto the canvas. Radii come from
 * the RoundFrameLayout styleable, where a shared default is overridden per corner; a radius of 0
 * skips that corner.
 */
package com.teltavik.manga.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.teltavik.manga.R;

/**
 * RoundFrameLayout
 * 通过在view的neibudraw方法上画个四圆角的图形（圆角边缘以外的部分用canvas擦了去）代替普通布局的圆角。
 */

public class RoundFrameLayout extends FrameLayout {

    /**
     * Corner radii in pixels. All stay 0 when the view is created from code without attributes, so
     * nothing is clipped.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private Paint roundPaint;
    private Paint imagePaint;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
            // Index 2 is the shared radius, used as the fallback for indexes 3 and 4 (top corners)
            // and 0 and 1 (bottom corners).
            float defRadius = a.getDimension(2, 0);//all radius
            topLeftRadius = a.getDimension(3, defRadius);
            topRightRadius = a.getDimension(4, defRadius);
            bottomLeftRadius = a.getDimension(0, defRadius);
            bottomRightRadius = a.getDimension(1, defRadius);
            a.recycle();
        }
        roundPaint = new Paint();
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps the destination only where the source is transparent, so the white fill
        // acts purely as an eraser and its colour never shows.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));//擦除
        imagePaint = new Paint();
        // A null xfermode means the layer is composited back with normal source-over blending.
        imagePaint.setXfermode(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The layer confines the erasing to this view's children; without it, DST_OUT would also
        // clear whatever was already drawn beneath this view on the same canvas.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), imagePaint, Canvas.ALL_SAVE_FLAG);

        super.dispatchDraw(canvas);

        // Corners are erased after super draws the children, because DST_OUT only removes pixels
        // that already exist.
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        canvas.restore();
    }

    private void drawTopLeft(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            // Example with radius 20: the path runs from (0,20) up to the corner (0,0) and across
            // to (20,0). The arc of the 40x40 oval then sweeps -90 degrees from its top point back
            // to (0,20). Closing it leaves only the sliver between the corner and the arc.
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            // Reads the current size on every draw, so the right-hand corners follow layout
            // changes.
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            // Mirrored shape: the arc starts at angle 0, the point (width, radius), and sweeps
            // back to -90, the point (width - radius, 0).
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            // The arc starts at 90, the point (radius, height), and sweeps to 180, the point (0,
            // height - radius), matching the lines drawn before it.
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            // The arc starts at 0, the point (width, height - radius), and sweeps to 90, the point
            // (width - radius, height).
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

}
