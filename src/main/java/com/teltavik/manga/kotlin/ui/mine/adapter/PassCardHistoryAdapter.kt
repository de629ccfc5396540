/*
 * Lists pass card history rows for one record type, fixed at construction. The adapter owns its
 * list: reset replaces the contents with a full refresh, and addAll appends a page with a range
 * insert. Each row shows a title and detail. Received rows also show the creation and expiry
 * times, and used rows show the use time with the expiry line hidden.
 */
package com.teltavik.manga.kotlin.ui.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teltavik.manga.R
import com.teltavik.manga.databinding.ItemPassCardHistoryBinding
import com.teltavik.manga.kotlin.BaseDataBindingHolder
import com.teltavik.manga.kotlin.extend.timestamp2String
import com.teltavik.manga.kotlin.ui.mine.model.PassCardHistoryModel
import com.teltavik.manga.kotlin.ui.mine.model.PassCardHistoryType

class PassCardHistoryAdapter(private val type: PassCardHistoryType) :
    RecyclerView.Adapter<BaseDataBindingHolder<ItemPassCardHistoryBinding>>() {

    /**
     * Filled by copying the elements of the caller's lists, so later changes to those lists do not
     * reach the adapter.
     */
    private val data = ArrayList<PassCardHistoryModel>()

    fun reset(list: List<PassCardHistoryModel>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addAll(list: List<PassCardHistoryModel>) {
        // The insert starts at the old size: with 20 rows and 10 new ones, it notifies positions
        // 20 to 29.
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDataBindingHolder<ItemPassCardHistoryBinding> {
        return BaseDataBindingHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pass_card_history, parent, false))
    }

    override fun onBindViewHolder(holder: BaseDataBindingHolder<ItemPassCardHistoryBinding>, position: Int) {
        val item = data[position]
        holder.dataBinding?.apply {
            tvTitle.text = item.title
            tvDetail.text = item.detail
            if (type == PassCardHistoryType.RECEIVED) {
                tvTime.text = item.createTime.timestamp2String(TIME_PATTERN)
                // Visibility is set in both branches, so a recycled row never keeps the state it
                // had for an earlier item.
                tvExpireTime.visibility = View.VISIBLE
                tvExpireTime.text = "Expires " + item.expireTime.timestamp2String(TIME_PATTERN)
            } else {
                tvTime.text = item.useTime.timestamp2String(TIME_PATTERN)
                tvExpireTime.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * The pattern used for every time shown in a row.
         */
        private const val TIME_PATTERN = "yyyy.MM.dd HH:mm"
    }
}
