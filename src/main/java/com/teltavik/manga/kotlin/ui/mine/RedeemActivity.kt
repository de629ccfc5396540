/*
 * Redeems a code typed by the user. init wires the back and redeem buttons. redeem trims the
 * input, posts it as a JSON body with a single code field, and shows a loading state until the
 * request ends. On success the field is cleared and the returned value, read as an integer, is
 * shown in a dialog. On failure the error message, if there is one, is shown as a toast.
 */
package com.teltavik.manga.kotlin.ui.mine

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import com.teltavik.manga.R
import com.teltavik.manga.base.network.NetworkManager
import com.teltavik.manga.base.network.response.ResponseTransformer
import com.teltavik.manga.base.network.schedulers.SchedulerProvider
import com.teltavik.manga.base.utils.readUtils.RxUtils
import com.teltavik.manga.databinding.ActivityRedeemBinding
import com.teltavik.manga.kotlin.BaseBindingActivity
import com.teltavik.manga.kotlin.ui.mine.dialog.RedeemSuccessDialog

/**
 * 兑换码，成功后data为到账的bonus
 */
class RedeemActivity : BaseBindingActivity<ActivityRedeemBinding>() {

    override fun setLayoutRes() = R.layout.activity_redeem

    override fun init() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvRedeem.setOnClickListener { redeem() }
    }

    private fun redeem() {
        val code = binding.etCode.text.toString().trim()
        // Blank or whitespace-only input is stopped here, before any request is sent.
        if (code.isEmpty()) {
            ToastUtils.showShort("Please enter the redeem code")
            return
        }
        val body = JsonObject()
        body.addProperty("code", code)
        showLoadingView()
        NetworkManager.getInstance().apiInterface
            .exchangeCode(body)
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .`as`(RxUtils.autoDisposeBindLife(this))
            .subscribe({
                // The loading view is hidden in both branches, so it ends whether the request
                // succeeds or fails.
                hideLoadingView()
                binding.etCode.setText("")
                RedeemSuccessDialog(it.asInt).show(supportFragmentManager)
            }, {
                hideLoadingView()
                it.message?.let { msg -> ToastUtils.showShort(msg) }
            })
    }
}
