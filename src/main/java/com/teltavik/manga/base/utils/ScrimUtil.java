/*
 * Builds a rectangular drawable filled with a linear gradient that runs from a semi-transparent
 * version of baseColor to baseColor itself. The Gravity flags choose the direction. The gradient
 * is made in a ShaderFactory, so its endpoints are recomputed from the drawable's size each time
 * it is resized.
 */
package com.teltavik.manga.base.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;

public class ScrimUtil {

    private ScrimUtil() {

    }

    public static Drawable makeCubicGradientScrimDrawable(final int baseColor, int numStops,
                                                          final int x,
                                                          final int y
    ) {
        numStops = Math.max(numStops, 2);

        final PaintDrawable paint = new PaintDrawable();
        paint.setShape(new RectShape());

        final int[] stopColors = new int[numStops];

        int red = Color.red(baseColor);
        int green = Color.green(baseColor);
        int blue = Color.blue(baseColor);
        int alpha = Color.alpha(baseColor);

        for (int i = 0; i < numStops; i++) {
            float pos = i * 1.f / (numStops - 1);
            float opacity = constrain(0f, 1f, (float) Math.pow(pos, 3));
            stopColors[i] = Color.argb((int) (alpha * opacity), red, green, blue);

        }

        //计算方向
        float x0;
        float x1;
        float y0;
        float y1;
        // Masking keeps only the horizontal bits. LEFT starts the gradient at the right edge and
        // ends it at the left, RIGHT does the reverse, and any other value keeps both ends at x =
        // 0.
        switch (x & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x0 = 1;
                x1 = 0;
                break;
            case Gravity.RIGHT:
                x0 = 0;
                x1 = 1;
                break;
            default:
                x0 = 0;
                x1 = 0;
                break;
        }
        switch (y & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y0 = 1;
                y1 = 0;
                break;
            case Gravity.BOTTOM:
                // BOTTOM limits the gradient to the lower fifth. With a height of 500 it runs from
                // y = 400 to y = 500, and CLAMP fills everything above 400 with the start colour.
                y0 = 0.8f;
                y1 = 1;
                break;
            default:
                y0 = 0;
                y1 = 0;
                break;
        }

        final float fx0 = x0;
        final float fx1 = x1;
        final float fy0 = y0;
        final float fy1 = y1;

        paint.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {

                // The gradient starts at alpha 180 with baseColor's RGB and ends at baseColor,
                // including its own alpha.
                return new LinearGradient(width * fx0, height * fy0,
                        width * fx1, height * fy1, Color.argb(180, red, green, blue), baseColor, Shader.TileMode.CLAMP);
            }
        });

        return paint;
    }

    private static float constrain(float low, float high, float amount) {
        return Math.max(low, Math.min(high, amount));
    }
}
