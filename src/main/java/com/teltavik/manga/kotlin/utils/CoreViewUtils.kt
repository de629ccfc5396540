/*
 * Attaches a child view to a container so that it fills it. The child is first removed from any
 * parent it already has. The code then picks the LayoutParams class that matches the container
 * type and uses MATCH_PARENT for both dimensions.
 */
package com.teltavik.manga.kotlin.utils

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout

object CoreViewUtils {

    /**
     * Returns true only when the parent is a ConstraintLayout, RelativeLayout, FrameLayout or
     * LinearLayout. A non-ViewGroup parent or a null child returns false at once. Any other
     * ViewGroup also returns false, but only after the child has already been taken off its old
     * parent.
     */
    fun addView(parentView: View,childView :View?): Boolean {
        var flag =false
        if (parentView !is ViewGroup || childView == null) {
            return false
        }
        // A view that already has a parent cannot be added to another one (addView throws
        // IllegalStateException), so it is detached first.
        if (childView.parent != null) {
            val parent1: ViewGroup = childView.parent as ViewGroup
            parent1.removeView(childView)
        }
        if (parentView is ConstraintLayout) {
            childView.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            parentView.addView(childView)
            flag = true
        } else if (parentView is RelativeLayout) {
            childView.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            parentView.addView(childView)
            flag = true
        } else if (parentView is FrameLayout) {
            childView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            parentView.addView(childView)
            flag = true
        } else if (parentView is LinearLayout) {
            childView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Unlike the other branches, this one inserts the child at index 0, so it comes before
            // any existing LinearLayout children.
            parentView.addView(childView, 0)
            flag = true
        }
        return flag
    }
}
