/*
 * Inflates an activity's content through data binding and offers an overlay for loading and
 * network-error states. onCreate sets the content view from setLayoutRes and stores the binding.
 * It then registers with EventBus when isSupportEventBus returns true, and calls init and initData
 * in that order. onDestroy unregisters whenever the activity is registered. The overlay is created
 * on first use and reused after that, and its reload action calls initData again.
 */
package com.teltavik.manga.kotlin

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.teltavik.manga.kotlin.utils.CoreViewUtils
import com.teltavik.manga.kotlin.widget.ErrorFrameView
import com.teltavik.manga.page.login.event.LoginOutEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseBindingActivity<B : ViewDataBinding> : AppCompatActivity() {

    /**
     * Set in onCreate before init runs. Because it is lateinit, reading it earlier throws.
     */
    lateinit var binding: B

    private var errorFrameView: ErrorFrameView? = null

    abstract fun setLayoutRes(): Int

    abstract fun init()

    open fun initData() {
    }

    open fun isSupportEventBus(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, setLayoutRes())
        // The isRegistered check avoids a second registration. Only subclasses that opt in receive
        // events such as the logout one below.
        if (isSupportEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        init()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 加载/错误视图盖在内容之上
     */
    private fun errorView(): ErrorFrameView {
        // Built once and added to the android.R.id.content container. Later calls reuse the stored
        // instance and only make it visible.
        val view = errorFrameView ?: ErrorFrameView(this).also {
            errorFrameView = it
            CoreViewUtils.addView(findViewById<ViewGroup>(android.R.id.content)!!, it)
        }
        view.visibility = View.VISIBLE
        return view
    }

    fun showLoadingView() {
        errorView().setLoadStatus()
    }

    fun hideLoadingView() {
        // Does nothing if the overlay was never created.
        errorFrameView?.apply {
            hideLoading()
            visibility = View.GONE
        }
    }

    fun showNetErrorView() {
        errorView().apply {
            setNetErrorStatus()
            setOnActionReload { initData() }
        }
    }

    /**
     * 登出通知
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginOutEvent(loginOutEvent: LoginOutEvent) {
        // Because the subscription is sticky, an event posted before registration is still
        // delivered when the activity registers, so the activity finishes at once.
        finish()
    }
}
