/*
 * Extension functions that set up a Dialog's window as a full-width, content-height, untitled
 * sheet with a transparent background, pinned to the bottom, top or center of the screen, where a
 * touch outside dismisses it. Each function calls requestWindowFeature first, which Android
 * accepts only before the dialog's content is set, so these must run before setContentView. Every
 * window access uses !!, so a dialog without a window throws.
 */
package com.teltavik.manga.kotlin.extend

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.teltavik.manga.R

/**
 * Bottom sheet with the bottom animation style. With the defaults, dimming is on but at amount 0,
 * so the backdrop is not visibly darkened. dimBehind = false clears the dim flag that was added a
 * few steps earlier.
 */
fun Dialog.initBottom(
    dim:Float=0f,
    dimBehind:Boolean = true, ) {

    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setCanceledOnTouchOutside(true)
    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    window!!.setGravity(Gravity.BOTTOM)
    // Clears the decor view's padding so the content can span the full MATCH_PARENT width set
    // below.
    window!!.decorView.setPadding(0,0,0,0)
    window!!.setWindowAnimations(R.style.bottom_dialog_anim_style)
    window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    if (dimBehind){
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window!!.setDimAmount(dim)
    }else{
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

}
/**
 * Same bottom placement as initBottom, but no window animation is set and dimming is always off.
 */
fun Dialog.initBottomNoAnim(){

    requestWindowFeature(Window.FEATURE_NO_TITLE)
    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    window!!.setGravity(Gravity.BOTTOM)
    setCanceledOnTouchOutside(true)
    window!!.decorView.setPadding(0,0,0,0)
    window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

}
/**
 * Top-anchored variant. Unlike initBottom, dimming defaults to off.
 */
fun Dialog.initTop(
    dim:Float=0f,
    dimBehind:Boolean = false, ) {
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setCanceledOnTouchOutside(true)
    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window!!.setGravity(Gravity.TOP)
    window!!.decorView.setPadding(0,0,0,0)
    window!!.setWindowAnimations(R.style.top_dialog_anim_style)
    window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    if (dimBehind){
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window!!.setDimAmount(dim)
    }else{
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

}

/**
 * Center variant that always dims, by dim (default 0, so no visible darkening), and leaves the
 * decor padding as it is.
 */
fun Dialog.initCenter(dim:Float=0f) {
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    window!!.setDimAmount(dim)
    window!!.setGravity(Gravity.CENTER)
    setCanceledOnTouchOutside(true)
    window!!.setWindowAnimations(R.style.center_dialog_anim_style)
    window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
