/*
 * Shows reading-preference tags in a wrapping grid, lets the user pick up to eight, and posts the
 * chosen ids to the server. initData asks for the full tag list and then the user's saved tag ids,
 * marks matching tags as selected, and fills the adapter. Each accepted toggle in the adapter
 * calls back into checkSelectedTags, which recounts selectedSize and tagsList, sets the adapter's
 * limit flag and enables the completion button. On completion, tagsList is posted; success posts a
 * sticky GuessRefreshEvent and closes the screen, failure hides the loading view and shows a
 * toast.
 */
package com.teltavik.manga.page.preferences

import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.teltavik.manga.R
import com.teltavik.manga.base.network.NetworkManager
import com.teltavik.manga.base.tracker.TrackerManager
import com.teltavik.manga.base.utils.readUtils.RxUtils
import com.teltavik.manga.databinding.ActivityReadingPreferenceBinding
import com.teltavik.manga.kotlin.BaseBindingActivity
import com.teltavik.manga.page.main.preferences.PreferenceTagsModel
import com.teltavik.manga.page.novel.event.GuessRefreshEvent

import org.greenrobot.eventbus.EventBus

class RdPreferenceActivity : BaseBindingActivity<ActivityReadingPreferenceBinding>() {

    private var preferenceAdapter: RdPreferenceAdapter? = null
    /**
     * Ids of the selected tags, sent as-is by the completion button; checkSelectedTags rebuilds it
     * after every toggle.
     */
    private val tagsList: ArrayList<Int?> = ArrayList()
    /**
     * Count of selected tags; drives both the eight-tag limit and whether completion is enabled.
     */
    private var selectedSize :Int = 0

    override fun isSupportEventBus(): Boolean {
        return true
    }

    override fun init() {
        // The first callback is empty; the second runs after every accepted selection change.
        preferenceAdapter = RdPreferenceAdapter(this, ArrayList()).apply {
            setListener({
            },{
                checkSelectedTags(preferenceAdapter?.preferences)
            })
        }
        binding.recyclerTags.adapter = preferenceAdapter
        binding.recyclerTags.isNestedScrollingEnabled = true
        // Row direction with wrap lays the tags out left to right, starting a new line when a row
        // is full.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        binding.recyclerTags.layoutManager = layoutManager
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvCompleted.setOnClickListener {
            // The loading view stays up on success because the screen finishes; only the error
            // branch hides it.
            showLoadingView()
            NetworkManager.getInstance().apiInterface
                    .postPreference(PreferenceTagListModels(tagsList))
                    .compose(RxUtils.applySchedulers())
                    .`as`(RxUtils.autoDisposeBindLife(this))
                    .subscribe({
                        TrackerManager.trackPreference("completed")
                        // Sticky, so a subscriber that registers after this screen closes still
                        // receives the refresh request.
                        EventBus.getDefault().postSticky(GuessRefreshEvent(true))
                        finish()
                    }) {
                        hideLoadingView()
                        ToastUtils.showShort("Net error!")
                    }
        }
    }

    override fun initData() {
        showLoadingView()
        // The saved-preferences request starts only after the tag list arrives; a failure in
        // either request shows the network error view.
        NetworkManager.getInstance().apiInterface
                .requestPreferencesTags()
                .compose(RxUtils.applySchedulers())
                .`as`(RxUtils.autoDisposeBindLife(this))
                .subscribe({ response ->
                    NetworkManager.getInstance().apiInterface
                            .requestReadPreferences()
                            .compose(RxUtils.applySchedulers())
                            .`as`(RxUtils.autoDisposeBindLife(this))
                            .subscribe({ response2 ->
                                // 标记用户已选过的标签
                                for (model in response.data.items) {
                                    // Compares every tag with every saved id; a null id never
                                    // matches.
                                    response2.data.tagIdList?.forEach { tagId ->
                                        when (tagId != null && model.id == tagId) {
                                            true -> {
                                                model.isSelected = true
                                                selectedSize++
                                                tagsList.add(tagId)
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                }

                                preferenceAdapter?.preferences?.clear()
                                preferenceAdapter?.getData()?.addAll(response.data.items)
                                preferenceAdapter?.notifyDataSetChanged()
                                // With 8 saved tags, 8 > 7 makes the flag true and blocks further
                                // picks; with 7 it stays false, so one more pick is allowed.
                                preferenceAdapter?.canNotMoreTags =   selectedSize > 7
                                binding.tvCompleted.isEnabled = selectedSize > 0
                                hideLoadingView()
                            }) {
                                showNetErrorView()
                            }
                }) {
                    showNetErrorView()
                }
    }

    /**
     * 统计选中的标签
     */
    private fun checkSelectedTags(preferences: MutableList<PreferenceTagsModel>?) {
        // A null or empty list returns early and leaves the previous counts and button state
        // unchanged.
        if (preferences.isNullOrEmpty())
            return
        // Both are reset before recounting so that totals do not pile up across toggles.
        selectedSize = 0
        tagsList.clear()

        preferences.forEach {
            if (it.isSelected) {
                selectedSize++
                tagsList.add(it.id)
            }
        }

        preferenceAdapter?.canNotMoreTags = selectedSize > 7
        binding.tvCompleted.isEnabled = selectedSize > 0
    }

    override fun setLayoutRes(): Int {
        return R.layout.activity_reading_preference
    }

}
