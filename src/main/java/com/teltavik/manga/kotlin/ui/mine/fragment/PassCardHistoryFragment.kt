/*
 * Shows pass card records of one type as a list that pages by offset and limit, with
 * pull-to-refresh and load-more. newInstance stores the type in the arguments, initView reads it
 * back, and initData requests the first page. Each response updates offset and the load-more
 * switch, then replaces or extends the adapter contents. finishLoadingView uses offset == 0 to
 * tell a first page from a later one when choosing between the error, empty and list views.
 */
package com.teltavik.manga.kotlin.ui.mine.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavik.manga.R
import com.teltavik.manga.base.network.NetworkManager
import com.teltavik.manga.base.network.response.ResponseTransformer
import com.teltavik.manga.base.network.schedulers.SchedulerProvider
import com.teltavik.manga.base.utils.readUtils.RxUtils
import com.teltavik.manga.kotlin.BaseFragment
import com.teltavik.manga.kotlin.ui.mine.adapter.PassCardHistoryAdapter
import com.teltavik.manga.kotlin.ui.mine.model.PassCardHistoryType
import com.teltavik.manga.databinding.FragmentPassCardHistoryBinding

class PassCardHistoryFragment : BaseFragment<FragmentPassCardHistoryBinding>() {

    companion object {
        private const val PASS_CARD_HISTORY_TYPE = "pass_card_history_type"

        /**
         * initView casts this argument without a fallback, so instances need to be created here.
         */
        fun newInstance(type: PassCardHistoryType): PassCardHistoryFragment {
            val fragment = PassCardHistoryFragment()
            val bundle = Bundle()
            bundle.putSerializable(PASS_CARD_HISTORY_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mAdapter: PassCardHistoryAdapter
    private lateinit var type: PassCardHistoryType
    private val limit = 20
    /**
     * Counts records already loaded. It grows only after a full page, so with limit 20 the third
     * request sends offset 40.
     */
    private var offset = 0
    override fun setLayoutRes() = R.layout.fragment_pass_card_history

    override fun initView() {
        type = arguments?.getSerializable(PASS_CARD_HISTORY_TYPE) as PassCardHistoryType

        mBinding.refreshLayout.apply {
            setOnRefreshListener {
                // Resetting to 0 makes the response replace the list instead of appending to it.
                offset = 0
                getPassCardHistory()
            }
            setOnLoadMoreListener {
                getPassCardHistory()
            }
        }

        mAdapter = PassCardHistoryAdapter(type)
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(lifecycleActivity as Context)
            adapter = mAdapter
        }
    }

    override fun initData() {
        showLoadingView()
        getPassCardHistory()
    }

    private fun getPassCardHistory() {
        // type.ordinal is sent as the record type, so the order of the enum declarations is part
        // of the request.
        NetworkManager.getInstance().apiInterface
            .requestFreePassRecordList(type.ordinal, limit, offset)
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .`as`(RxUtils.autoDisposeBindLife(this@PassCardHistoryFragment))
            .subscribe({
                // remember whether this response is the first page before the offset advances
                val isFirstPage = offset == 0
                // Called before offset changes, so a first-page response still reaches the offset
                // == 0 branch.
                finishLoadingView(false, it.isEmpty())
                when {
                    // A short page, for example 7 records with limit 20, means nothing remains, so
                    // load-more is turned off and offset stays the same.
                    it.size < limit -> {
                        mBinding.refreshLayout.setEnableLoadMore(false)
                    }
                    else -> {
                        offset += limit
                    }
                }

                if (isFirstPage)
                    mAdapter.reset(it)
                else {
                    // An empty later page leaves the list unchanged.
                    if (it.isNotEmpty())
                        mAdapter.addAll(it)
                }

            }, {
                finishLoadingView(true)
            })
    }


    /**
     * At offset 0 it ends the initial load or refresh and shows the error, empty or list view.
     * Otherwise it only ends the load-more spinner.
     */
    private fun finishLoadingView(isError: Boolean, isEmpty: Boolean = false) {
        if (offset == 0) {
            /**
             * 首次加载时展示
             */
            hideLoadingView()
            mBinding.refreshLayout.finishRefresh()
            when {
                isError -> {
                    showNetErrorView {
                        // The retry reuses the current offset.
                        getPassCardHistory()
                    }
                    mBinding.refreshLayout.visibility = View.GONE
                }
                isEmpty -> {
                    showEmptyView()
                    mBinding.refreshLayout.visibility = View.GONE
                }
                else -> {
                    mBinding.refreshLayout.visibility = View.VISIBLE
                }
            }
        } else {
            mBinding.refreshLayout.finishLoadMore()
        }
    }
}
