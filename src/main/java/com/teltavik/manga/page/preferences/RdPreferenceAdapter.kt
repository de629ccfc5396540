/*
 * Feeds a RecyclerView with one header row followed by one checkable row per preference tag.
 * Adapter position 0 is always the header, so tag rows are read from the list one index lower.
 * Each tag row writes its checked state back to the shared model and then invokes the selection
 * callback. When canNotMoreTags is set, a row rejects a new selection with a toast and unchecks
 * itself.
 */
package com.teltavik.manga.page.preferences

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.teltavik.manga.R
import com.teltavik.manga.databinding.ItemPreferenceBinding
import com.teltavik.manga.databinding.ItemRdpreferenceHeadBinding
import com.teltavik.manga.kotlin.BaseDataBindingHolder
import com.teltavik.manga.page.main.preferences.PreferenceTagsModel

/**
 * interests适配器
 */
class RdPreferenceAdapter(context: Context, preferences: MutableList<PreferenceTagsModel>)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type values: the header uses 0 and every tag row uses 1.
     */
    private val NORMAL = 1
    private var HEAD_TYPE = 0
    /**
     * lamde中的skipuntil表达式
     */
    private var  skipUntil:(() -> Unit)? = null

    /**
     * 标签选中状态变化后的回调
     */
    private var  preferenceSelectedUntil:(() -> Unit)? = null

    /**
     * 当前的标签数据
     */
    fun getData():MutableList<PreferenceTagsModel>{
        return preferences
    }

    /**
     * Set by the owning screen once eight tags are selected; while true, unselected tags cannot be
     * checked.
     */
    var canNotMoreTags = false
    /**
     * Replaced in init by the constructor's list; getData returns this same list object.
     */
    var preferences = mutableListOf<PreferenceTagsModel>()
    var context: Context
    private var inflater : LayoutInflater
    init {
        this.preferences = preferences
        inflater = LayoutInflater.from(context)
        this.context = context

    }

    override fun getItemViewType(position: Int): Int {
      return when(position){
          0 -> HEAD_TYPE
          else -> NORMAL
      }

    }

    override fun getItemCount(): Int {
      // One extra row for the header, so an empty list still shows the header.
      return preferences.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is PreferenceViewHolder ->{
                // Subtracts one to skip the header; position 3 binds the tag at index 2.
                holder.bindData(preferences[position - 1])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            HEAD_TYPE -> {
                PreferenceHeadViewHolder(inflater.inflate(R.layout.item_rdpreference_head, parent, false))
            }
            else -> {
                PreferenceViewHolder(inflater.inflate(R.layout.item_preference, parent, false))
            }
        }
    }


    /**
     * 点击listener
     */
    fun setListener(skipUntil : () -> Unit, preferenceSelectedUntil: () -> Unit) {
        this.skipUntil = skipUntil
        this.preferenceSelectedUntil = preferenceSelectedUntil
    }

    inner class PreferenceViewHolder(view: View) : BaseDataBindingHolder<ItemPreferenceBinding>(view) {
        var data: PreferenceTagsModel? = null
        init {
            // Handles every check change on the tag, whether it comes from a tap or from code.
            dataBinding?.tvPreference?.setOnCheckedChangeListener { buttonView, isChecked ->
                // 判断是否已经选了8个标签了
                if (isChecked && canNotMoreTags){
                    // Blocks only a tag that is not already selected; if a selected tag is checked
                    // again, nothing happens and the callback does not run.
                    if (null != data && data?.isSelected == false){
                        ToastUtils.showShort("You can choose up to 8")
                        dataBinding?.tvPreference?.isChecked = false
                    }
                }else{
                    // Writes the state into the shared model before the callback, so the recount
                    // reads the new value.
                    data?.isSelected = isChecked
                    preferenceSelectedUntil?.invoke()
                }

            }
        }

        fun bindData(data: PreferenceTagsModel){
            this.data = data
            dataBinding?.tvPreference?.text = data.tagName
            // Restores the stored selection, because rows are reused for different tags while
            // scrolling.
            dataBinding?.tvPreference?.isChecked = data.isSelected
        }
    }

    inner class PreferenceHeadViewHolder(view: View) : BaseDataBindingHolder<ItemRdpreferenceHeadBinding>(view)
}
