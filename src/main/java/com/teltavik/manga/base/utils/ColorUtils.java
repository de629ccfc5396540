package com.teltavik.manga.base.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.teltavik.manga.R;
import com.teltavik.manga.application.MyApplication;

public class ColorUtils {
    /**
     * Return the color with the given alpha.
     *
     * @param alpha The alpha for color.
     * @param color The color.
     * @return the color with the given alpha.
     */
    public static int getColorWithAlpha(float alpha, int color) {
        // Alpha from 0 to 1 maps to 0 to 255 with clamping and replaces the color's own alpha.
        // Example: 0.5 and 0xFF112233 give 0x7F112233.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & color;
        // Adding works because rgb's top byte is zero.
        return a + rgb;
    }


    /**
     * 获取颜色
     *
     * @param color
     * @return
     */
    public static int getColor(int color) {
        // A color of 0 is treated as no resource and replaced by tab_text_main.
        if (color == 0) {
            color = R.color.tab_text_main;
        }
        return ContextCompat.getColor(MyApplication.INSTANCE, color);
    }

    /**
     * 获取颜色
     *
     * @param color
     * @return
     */
    public static int getColor(Context context, int color) {
        if (color == 0) {
            color = R.color.tab_text_main;
        }
        // A null context falls back to the application instance.
        if (context == null) {
            return getColor(color);
        }
        return ContextCompat.getColor(context, color);
    }
}
