/*
 * Shows the redeemed bonus count with a button that closes the dialog. The count is passed in the
 * fragment arguments and read back as text when the view is set up.
 */
package com.teltavik.manga.kotlin.ui.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltavik.manga.databinding.DialogRedeemSuccessBinding
import com.teltavik.manga.kotlin.extend.initCenter

class RedeemSuccessDialog(): BaseDialogFragment() {

    /**
     * Keeping bonus in arguments rather than a field lets it survive when the framework recreates
     * the fragment through the empty constructor.
     */
    constructor(bonus: Int) : this() {
        arguments = Bundle().apply { putInt("bonus", bonus) }
    }

    /**
     * Throws if no arguments were set, and reads 0 if the key is missing.
     */
    val bonus: Int get() = requireArguments().getInt("bonus")

    private lateinit var mBinding: DialogRedeemSuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.let {
            it.initCenter(0.85f)
        }
        mBinding = DialogRedeemSuccessBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.apply {
            tvReceive.setOnClickListener {
                dismiss()
            }
            tvBonusCount.text = this@RedeemSuccessDialog.bonus.toString()
        }
    }
}
