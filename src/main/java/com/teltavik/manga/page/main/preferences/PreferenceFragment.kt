/*
 * Full-screen dialog that fetches preference tags, shows them as wrapping chips through
 * PreferenceAdapter, and posts the selected tag ids when the completed button is tapped. Each row
 * toggle calls checkSelectedTags, which rebuilds tagsList from the models' isSelected flags,
 * updates the adapter's limit flag and enables or disables the button. Loading, hidden and error
 * states all use one EmptyErrorView, and the error retry reruns init. The post dismisses the
 * dialog whether it succeeds or fails, and skip dismisses without posting.
 */
package com.teltavik.manga.page.main.preferences

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.teltavik.manga.R
import com.teltavik.manga.base.network.NetworkManager
import com.teltavik.manga.base.tracker.TrackerManager
import com.teltavik.manga.base.utils.readUtils.RxUtils
import com.teltavik.manga.base.widgets.EmptyErrorView
import com.teltavik.manga.page.preferences.PreferenceTagListModels

class PreferenceFragment : DialogFragment() {

    /**
     * Ids sent by the completed button; empty until the first toggle, then rebuilt from scratch on
     * every toggle.
     */
    private val tagsList = mutableListOf<Int>()
    private var selectedSize = 0
    private var preferenceAdapter: PreferenceAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_preference, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        showLoading()
        // Only a successful post records the "completed" tracking event; failure dismisses without
        // it.
        view?.findViewById<TextView>(R.id.tv_completed)!!.setOnClickListener {
            NetworkManager.getInstance().apiInterface.postPreference(PreferenceTagListModels(tagsList))
                .compose(RxUtils.applySchedulers())
                .`as`(RxUtils.autoDisposeBindLife(this@PreferenceFragment))
                .subscribe({
                    TrackerManager.trackPreference("completed")
                    dismiss()
                }, {
                    dismiss()
                })
        }
    }

    /**
     * Hides the loading view before every dismissal, whether from skip or from either outcome of
     * the post.
     */
    override fun dismiss() {
        hideLoading()
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Any exception from window setup is swallowed; the dialog still starts with whatever
        // settings were applied before the throw.
        try {
            dialog?.window?.apply {
                // Hides the status and navigation bars; setLayout and the transparent background
                // then make the window fill the screen without its default background.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            }
        } catch (e: Exception) {
        }
    }


    private fun init() {
        showLoading()
        NetworkManager.getInstance().apiInterface.requestPreferencesTags()
            .compose(RxUtils.applySchedulers())
            .`as`(RxUtils.autoDisposeBindLife(this))
            .subscribe({ response ->
                hideLoading()
                // The completed button is shown only once tags have loaded.
                view?.findViewById<TextView>(R.id.tv_completed)!!.visibility = View.VISIBLE
                // With no context (fragment detached), the list is not built.
                context?.let { context ->
                    preferenceAdapter = PreferenceAdapter(context, response.data.items)
                    view?.findViewById<RecyclerView>(R.id.recycler_tags)!!.adapter = preferenceAdapter
                    view?.findViewById<RecyclerView>(R.id.recycler_tags)!!.isNestedScrollingEnabled = true
                    // ROW with WRAP places tags left to right and moves to a new line when a row
                    // is full.
                    val layoutManager = FlexboxLayoutManager(context).apply {
                        flexDirection = FlexDirection.ROW
                        flexWrap = FlexWrap.WRAP
                    }
                    view?.findViewById<RecyclerView>(R.id.recycler_tags)!!.layoutManager = layoutManager
                    preferenceAdapter?.setListener({
                        dismiss()
                    }, {
                        checkSelectedTags(response.data.items)
                    })
                }
            }, {
                showError()
            })
    }

    /**
     * Example: tags with ids 4, 9 and 12 where 4 and 12 are selected gives selectedSize 2,
     * tagsList [4, 12], the limit flag off and the button enabled. With 8 selected the flag turns
     * on, so a ninth check is refused. A null or empty list returns early and keeps the previous
     * state.
     */
    internal fun checkSelectedTags(preferences: List<PreferenceTagsModel>?) {
        if (preferences == null || preferences.isEmpty()) return
        selectedSize = 0
        tagsList.clear()
        for (model in preferences) {
            if (model.isSelected) {
                selectedSize++
                tagsList.add(model.id)
            }
        }
        // at most 8 tags may be selected
        preferenceAdapter?.canNotMoreTags = selectedSize > 7
        // Unchecking every tag disables the button again.
        view?.findViewById<TextView>(R.id.tv_completed)!!.isEnabled = selectedSize > 0
    }

    private fun showLoading() {
        view?.findViewById<EmptyErrorView>(R.id.empty_error_loading)!!.visibility = View.VISIBLE
        // "2" is the loading state
        view?.findViewById<EmptyErrorView>(R.id.empty_error_loading)!!.showEmptyView("", "2")
    }

    private fun hideLoading() {
        view?.findViewById<EmptyErrorView>(R.id.empty_error_loading)!!.visibility = View.GONE
    }

    private fun showError() {
        // "1" is the error state with a retry button
        view?.findViewById<EmptyErrorView>(R.id.empty_error_loading)!!.showEmptyView("", "1")
        // Retry reruns init, which shows loading and fetches the tags again.
        view?.findViewById<EmptyErrorView>(R.id.empty_error_loading)!!.getBtnAction()?.setOnClickListener { init() }
    }
}
