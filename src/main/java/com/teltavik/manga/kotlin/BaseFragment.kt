/*
 * Base for data-binding fragments. onCreateView inflates the subclass layout into mBinding, and
 * onViewCreated then runs initView before initData, so views are set up before data arrives. The
 * loading, empty and network-error helpers share one lazily built ErrorFrameView that is added to
 * the binding root. mBinding is set only once onCreateView runs, so subclasses must not touch it
 * earlier.
 */
package com.teltavik.manga.kotlin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.teltavik.manga.kotlin.utils.CoreViewUtils
import com.teltavik.manga.kotlin.widget.ErrorFrameView

abstract class BaseFragment<B : ViewDataBinding> : Fragment() {

    lateinit var mBinding: B

    private var errorFrameView: ErrorFrameView? = null

    val lifecycleActivity: FragmentActivity?
        get() = activity

    abstract fun setLayoutRes(): Int

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, setLayoutRes(), container, false)
        // The frame belonged to the previous root view, so it is dropped here and rebuilt on the
        // new root the next time it is needed.
        errorFrameView = null
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * 加载/空/错误视图加在根布局里
     */
    private fun errorView(): ErrorFrameView {
        // Created and added to the root on first use only; later calls reuse it and just make it
        // visible again.
        val view = errorFrameView ?: ErrorFrameView(requireContext()).also {
            errorFrameView = it
            CoreViewUtils.addView(mBinding.root, it)
        }
        view.visibility = View.VISIBLE
        return view
    }

    fun showLoadingView() {
        errorView().setLoadStatus()
    }

    fun hideLoadingView() {
        // Does nothing when no frame has been created yet.
        errorFrameView?.apply {
            hideLoading()
            visibility = View.GONE
        }
    }

    fun showEmptyView() {
        errorView().setNoDataStatus()
    }

    fun showNetErrorView(retry: () -> Unit) {
        errorView().apply {
            setNetErrorStatus()
            setOnActionReload(retry)
        }
    }
}
