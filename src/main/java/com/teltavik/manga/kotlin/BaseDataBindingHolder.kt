/*
 * Wraps a row view in a RecyclerView holder and binds it once, when the holder is created, so
 * adapters read the typed binding through dataBinding.
 */
package com.teltavik.manga.kotlin

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseDataBindingHolder<B : ViewDataBinding>(view: View) : RecyclerView.ViewHolder(view) {

    val dataBinding: B? = DataBindingUtil.bind(view)
}
