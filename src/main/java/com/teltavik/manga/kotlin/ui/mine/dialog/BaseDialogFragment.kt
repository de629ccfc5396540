/*
 * Shows a dialog only when not already resumed, and dismisses it only once the fragment is added.
 */
package com.teltavik.manga.kotlin.ui.mine.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialogFragment : DialogFragment() {
    fun show(manager: FragmentManager) {
        if (!isResumed) super.showNow(manager, javaClass.simpleName)
    }

    override fun dismiss() {
        if (isAdded) {
            super.dismiss()
        }
    }
}
