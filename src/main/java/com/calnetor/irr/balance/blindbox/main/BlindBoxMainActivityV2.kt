/*
 * Hosts two pager tabs, a gain-ranking blind-box page and a discover page, on top of
 * BaseTabActivity. The starting tab comes from the ARouter-injected tab field. The selected tab
 * gets a custom white 17sp TextView and unselected tabs drop it. The share button only signals
 * through the activity-scoped BlindBoxMainViewModel and is hidden on the discover page.
 */
package com.calnetor.irr.balance.blindbox.main

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.blindbox.main.box.BlindBoxFragment
import com.calnetor.irr.balance.blindbox.main.discover.DiscoverFairyFragment
import com.calnetor.irr.balance.databinding.ActivityBlindBoxMainV2Binding
import com.calnetor.irr.balance.utils.BalanceTrackUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener

class BlindBoxMainActivityV2 : BaseTabActivity() {
    private var binding: ActivityBlindBoxMainV2Binding? = null
    /**
     * Starting page index, filled by ARouter.inject and updated to the current page whenever a
     * page is selected.
     */
    @JvmField
    @Autowired
    var tab = 0

    /**
     * Position 1 yields the discover fragment. Every other position yields the blind-box fragment.
     */
    override fun getFragment(position: Int): BaseFragment {
        return if (position == 1) DiscoverFairyFragment.newInstance() else BlindBoxFragment.newInstance()
    }

    override fun getInitTabTitles(): List<String> {
        return listOf("最强涨幅", "发现妖股")
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_blind_box_main_v2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so that tab holds the routed value when setup
        // reads it below.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(
            this,
            Color.parseColor("#FF5B00")
        )
        binding = ActivityBlindBoxMainV2Binding.bind(rootView)
        binding?.run {
            dyLeftButton.setOnClickListener { finish() }
            dyRightButton.setOnClickListener {
                // Posts true to blindBoxShareResource on the activity-scoped view model, which
                // fragments can share. The actual capture is left to whatever observes it.
                ViewModelProvider(this@BlindBoxMainActivityV2)[BlindBoxMainViewModel::class.java]?.run {
                    blindBoxShareResource.postValue(true)
                    BalanceTrackUtils.clickShareBoxTrack()
                }
            }
        }

        mTabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                updateSelectedTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null) return
                // Removing the custom view lets the tab fall back to its default title rendering.
                tab.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tab = position
                // Share is hidden on the discover page and shown on the blind-box page.
                if (position == 1) {
                    binding?.dyRightButton?.isVisible = false
                } else {
                    binding?.dyRightButton?.isVisible = true
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
        // A non-zero start index switches pages without animation. Otherwise the already-present
        // first tab is styled directly.
        if (tab > 0){
            mVpContainer.setCurrentItem(tab,false)
        } else {
            updateSelectedTab(mTabLayout.getTabAt(0))
        }
    }

    /**
     * Replaces the tab's view with a TextView in color_W1 at 17sp that copies the tab's title, or
     * shows empty text if there is none.
     */
    private fun updateSelectedTab(tab: TabLayout.Tab?) {
        tab?.customView = TextView(this).apply {
            setTextSize(Dimension.SP, 17f)
            setTextColor(ContextCompat.getColor(context, R.color.color_W1))
            text = tab?.text ?: ""
        }
    }

}
