/*
 * Shows a centered tips dialog, sized with initCenter(0.85f), whose single button dismisses it.
 */
package com.teltavik.manga.kotlin.ui.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltavik.manga.databinding.DialogPassCardTipsBinding
import com.teltavik.manga.kotlin.extend.initCenter

/**
 * PassCard弹框
 */
class PassCardTipsDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var mBinding: DialogPassCardTipsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.let {
            it.initCenter(0.85f)
        }
        // Inflated with no parent container, so the binding root is returned as the dialog's
        // content view.
        mBinding = DialogPassCardTipsBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.tvGotIt.setOnClickListener {
            dismiss()
        }
    }
}
