/*
 * Shows a header row followed by one checkbox row per tag in the shared model list. Each user
 * toggle writes isSelected back into its model and then fires the selection callback, so the owner
 * can recount the selection. The owner sets canNotMoreTags after each recount; while it is true, a
 * new check is undone with a toast. The header's skip button fires the other callback, and both
 * callbacks are supplied through setListener.
 */
package com.teltavik.manga.page.main.preferences

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.teltavik.manga.R
import com.teltavik.manga.databinding.ItemPreferenceBinding
import com.teltavik.manga.databinding.ItemPreferenceHeadBinding
import com.teltavik.manga.kotlin.BaseDataBindingHolder

class PreferenceAdapter(var context: Context, var preferences: List<PreferenceTagsModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getData() = preferences

    private val inflater = LayoutInflater.from(context)
    /**
     * Runs after the toggled model's isSelected has been updated, so a listener that walks the
     * list sees the new state.
     */
    private var preferenceSelectedUntil: (() -> Unit)? = null
    private var skipUntil: (() -> Unit)? = null
    /**
     * Set by the owner and only blocks checking a box; unchecking always goes through and is
     * recorded.
     */
    var canNotMoreTags = false

    /**
     * Callbacks are read at click time, so they work even if set after rows were bound; a null one
     * just skips that notification.
     */
    fun setListener(skipUntil: (() -> Unit)?, preferenceSelectedUntil: (() -> Unit)?) {
        this.skipUntil = skipUntil
        this.preferenceSelectedUntil = preferenceSelectedUntil
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) HEAD_TYPE else NORMAL
    }

    override fun getItemCount(): Int {
        // One extra slot for the header, so an empty tag list still shows the header alone.
        return preferences.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PreferenceViewHolder) {
            // position 0 is the header, so tags start at index position - 1
            holder.bindData(preferences[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEAD_TYPE) {
            val view = inflater.inflate(R.layout.item_preference_head, parent, false)
            PreferenceHeadViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_preference, parent, false)
            PreferenceViewHolder(view)
        }
    }

    private var HEAD_TYPE = 0
    private val NORMAL = 1

    inner class PreferenceHeadViewHolder(view: View) : BaseDataBindingHolder<ItemPreferenceHeadBinding>(view) {
        init {
            dataBinding?.tvSkip?.setOnClickListener {
                skipUntil?.invoke()
            }
        }
    }

    inner class PreferenceViewHolder(view: View) : BaseDataBindingHolder<ItemPreferenceBinding>(view) {
        var data: PreferenceTagsModel? = null
        /**
         * True only while bindData sets the check state, so the listener ignores that programmatic
         * change and a recycled row doesn't write one model's state into another.
         */
        private var isBinding = false

        init {
            dataBinding?.tvPreference?.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isBinding) return@setOnCheckedChangeListener
                // A refused check resets the box and returns before touching the model or the
                // callback, so the tag stays unselected.
                if (isChecked && canNotMoreTags) {
                    ToastUtils.showShort("You can choose up to 8")
                    dataBinding?.tvPreference?.isChecked = false
                    return@setOnCheckedChangeListener
                }
                data?.isSelected = isChecked
                preferenceSelectedUntil?.invoke()
            }
        }

        /**
         * Rows are recycled, so this replaces the held model before the check state is set.
         */
        fun bindData(data: PreferenceTagsModel) {
            this.data = data
            dataBinding?.tvPreference?.text = data.tagName
            isBinding = true
            dataBinding?.tvPreference?.isChecked = data.isSelected
            isBinding = false
        }
    }

}
