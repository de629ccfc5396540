/*
 * Tests whether a point or touch event falls inside a view, and whether any visible non-group view
 * under a view has a click listener.
 */
package com.teltavik.manga.base.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    /**
     * tapX and tapY must be in the parent's coordinates, since getLeft and getTop are relative to
     * the parent; points on an edge count as inside.
     */
    public static boolean hitTest(View view, int tapX, int tapY) {
        boolean touched = false;
        final float scaleOffsetX = view.getTranslationX();
        final float scaleOffsetY = view.getTranslationY();
        // Adding 0.5 before the int cast rounds positive translations to the nearest pixel, so 2.6
        // becomes 3.
        int deltaX = (int) (scaleOffsetX + 0.5f);
        int deltaY = (int) (scaleOffsetY + 0.5f);
        int translatedBottom = view.getBottom() + deltaY;
        int translatedTop = view.getTop() + deltaY;
        int translatedRight = view.getRight() + deltaX;
        int translatedLeft = view.getLeft() + deltaX;
        if (tapX >= translatedLeft && tapX <= translatedRight
                && tapY >= translatedTop && tapY <= translatedBottom) {
            touched = true;
        }
        return touched;

    }

    /**
     * Compares raw screen coordinates with the view's on-screen position; points exactly on an
     * edge count as outside, and a null view or event gives false.
     */
    public static boolean isTouchInView(View view, MotionEvent ev) {
        boolean bRet = false;
        if ((view != null) && (ev != null)) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            if ((ev.getRawX() > location[0])
                    && (ev.getRawX() < (location[0] + view.getWidth()))
                    && (ev.getRawY() > location[1])
                    && (ev.getRawY() < (location[1] + view.getHeight()))) {
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * Depth-first search over the view tree. A ViewGroup's own listener is not checked, only its
     * descendants that are not groups, and those must be VISIBLE. A group with no children gives
     * false.
     */
    public static boolean hasChildClickListener(View view) {
        if (view == null) return false;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (hasChildClickListener(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
            return false;
        } else {
            return view.hasOnClickListeners() && view.getVisibility() == View.VISIBLE;
        }
    }
}
