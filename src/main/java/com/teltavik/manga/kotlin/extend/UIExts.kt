/*
 * Toast helpers that accept an Activity, Fragment, Context or app-wide source, resolve string
 * resource ids to text, and pass everything to showToast. A single shared Toast is created on
 * first use from the application context and then reused, so a new message replaces the visible
 * text instead of stacking another toast. A null receiver or null message shows nothing.
 */
package com.teltavik.manga.kotlin.extend

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Shared by all callers and only touched inside the main-thread coroutine in showToast.
 */
private var toast: Toast? = null
fun Activity?.toast(message: Int) {
    this?.run { toast(getString(message)) }
}

fun Activity?.toast(message: String?, gravity: Int = Gravity.BOTTOM) {
    this?.run { showToast(this, message, gravity) }
}

fun Fragment?.toast(message: Int) {
    this?.run { toast(getString(message)) }
}

fun Fragment?.toast(message: String?, gravity: Int = Gravity.BOTTOM) {
    this?.run { showToast(this.context, message, gravity) }
}

fun Context?.toast(message: Int, gravity: Int = Gravity.BOTTOM) {
    this?.run { toast(resources.getString(message), gravity) }
}

fun Context?.toast(message: String?, gravity: Int = Gravity.BOTTOM) {
    this?.run {showToast(this, message, gravity)  }
}

fun showToast(context: Context?, message: String?, showGravity: Int = Gravity.BOTTOM) {
    message?.let {
        // Launching on Dispatchers.Main lets callers on any thread show a toast.
        GlobalScope.launch(Dispatchers.Main) {

                toast?.run {
                    setText(message)
                    duration = Toast.LENGTH_SHORT
                } ?: run {
                    toast = Toast.makeText(context?.applicationContext, message, Toast.LENGTH_SHORT)
                }
                toast?.run {
                    // Inside run, gravity is the shared Toast's current gravity. Bottom placement
                    // gets a y offset of 50, and other placements get 0.
                    if (gravity != showGravity) { //位置改变了才重新设置
                        setGravity(showGravity, 0, if (showGravity == Gravity.BOTTOM) 50 else 0)
                    }
                    show()
                }

        }
    }
}




fun globalToast(messageId: Int, gravity: Int = Gravity.BOTTOM) {
    var message = Utils.getApp()?.resources?.getString(messageId)
    showToast(Utils.getApp()?.applicationContext , message, gravity)
}

fun globalToast(message: String, gravity: Int = Gravity.BOTTOM) {
    // When Utils.getApp() returns null, nothing is shown.
    Utils.getApp()?.let { showToast(it.applicationContext, message, gravity) }
}
