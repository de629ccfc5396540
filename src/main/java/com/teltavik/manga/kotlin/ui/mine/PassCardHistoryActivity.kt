/*
 * Shows pass card records in tabs, one for each PassCardHistoryType value in declaration order.
 * The pager adapter builds a PassCardHistoryFragment for each type and takes tab titles from the
 * enum. setupWithViewPager links the tabs to the pager so the two stay in step.
 */
package com.teltavik.manga.kotlin.ui.mine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.teltavik.manga.R
import com.teltavik.manga.databinding.ActivityPassCardBinding
import com.teltavik.manga.kotlin.BaseBindingActivity
import com.teltavik.manga.kotlin.ui.mine.dialog.PassCardTipsDialog
import com.teltavik.manga.kotlin.ui.mine.fragment.PassCardHistoryFragment
import com.teltavik.manga.kotlin.ui.mine.model.PassCardHistoryType

/**
 * 通行卡记录：获得 / 使用
 */
class PassCardHistoryActivity : BaseBindingActivity<ActivityPassCardBinding>() {

    override fun setLayoutRes() = R.layout.activity_pass_card

    override fun init() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivTips.setOnClickListener { PassCardTipsDialog().show(supportFragmentManager) }

        val types = PassCardHistoryType.values()
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; the other pages stop at started.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = types.size

            override fun getItem(position: Int): Fragment = PassCardHistoryFragment.newInstance(types[position])

            override fun getPageTitle(position: Int): CharSequence = types[position].title
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }
}
