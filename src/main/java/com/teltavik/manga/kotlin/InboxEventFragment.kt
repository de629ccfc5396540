/*
 * Shows inbox events in a pull-to-refresh list that pages through the server with a limit and an
 * offset. The first load and each refresh fetch from offset 0 and replace the adapter's data,
 * while load-more fetches from the current offset and appends. Each success moves the offset
 * forward by the number of items received and tells the refresher whether more pages may exist. A
 * failure shows a retryable error view on the first page, or a toast while paging. Tapping an item
 * that has a post URL passes it to the H5 protocol handler.
 */
package com.teltavik.manga.kotlin

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.teltavik.manga.R
import com.teltavik.manga.base.h5protocol.H5ProtocolCompat
import com.teltavik.manga.base.mvp.BaseFragment
import com.teltavik.manga.base.network.NetworkManager
import com.teltavik.manga.base.network.response.ResponseTransformer
import com.teltavik.manga.base.network.schedulers.SchedulerProvider
import com.teltavik.manga.base.utils.readUtils.RxUtils
import com.teltavik.manga.databinding.FragmentInboxEventBinding
import com.teltavik.manga.page.mine.adapter.InboxEventAdapter

class InboxEventFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; it is lateinit, so any read before that throws.
     */
    private lateinit var mBinding: FragmentInboxEventBinding

    /**
     * Number of events loaded so far, sent as the next request's offset; reset to 0 on every
     * non-more load.
     */
    private var mOffset = 0

    private val mAdapter = InboxEventAdapter()
    private val mLimit = 20

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment returns the root and the container attaches
        // it.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
        return mBinding.root
    }

    override fun initRootView(rootView: View) {
        mBinding.eventList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.eventList.adapter = mAdapter
        mBinding.refresher.setOnRefreshListener { getInboxEventList() }
        mBinding.refresher.setOnLoadMoreListener { getInboxEventList(true) }
        mAdapter.setOnItemClickListener {
            if (!TextUtils.isEmpty(it.post_url)) {
                H5ProtocolCompat.handleProtocol(context, it.post_url)
            }
        }
        initData()
    }


    private fun initData() {
        getInboxEventList()
    }


    private fun getInboxEventList(more: Boolean = false) {
        if (!more) {
            mOffset = 0
        }
        NetworkManager
            .getInstance()
            .apiInterface
            .getEventList(mLimit, mOffset)
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .`as`(RxUtils.autoDisposeBindLife(this))
            .subscribe({ model ->
                if (!more && model.items.size == 0) {
                    showEmptyErrorView("No Events", "0")
                } else {
                    mBinding.emptyErrorView.visibility = View.GONE
                    mOffset += model.items.size
                    if (more) {
                        mAdapter.addData(model.items)
                    } else {
                        mAdapter.setData(model.items)
                    }
                }
                mBinding.refresher.finishRefresh()
                // A page shorter than the limit marks the end: with a limit of 20, pages of 20 and
                // then 7 leave mOffset at 27 and stop further load-more.
                if (model.items.size < mLimit) {
                    mBinding.refresher.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.refresher.finishLoadMore()
                }
            }, {
                mBinding.refresher.finishRefresh()
                mBinding.refresher.finishLoadMore()
                // Only a failed first page swaps the list for the error view. A failed load-more
                // keeps the loaded items and toasts the message if there is one.
                if (!more) {
                    showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error), "1")
                } else {
                    it.message?.let { it1 -> ToastUtils.showShort(it1) }
                }
            })
    }

    fun showEmptyErrorView(tip: String, type: String) {
        mBinding.emptyErrorView.apply {
            visibility = View.VISIBLE
            showEmptyView(tip, type)
            // Type "0" is the empty state. Type "1" is the network error state, and its action
            // button reloads from offset 0.
            if (type == "0") {
                setHintActionText()
            } else if (type == "1") {
                setShowActionText()
                btnAction.setOnClickListener {
                    getInboxEventList()
                }
            }
        }
    }


    override fun getLayoutRes(): Int {
        return R.layout.fragment_inbox_event
    }
}
