/*
 * Hosts a tab strip and a ViewPager with one page per WeeklyCountryEnum value, and keeps the two
 * in sync in both directions. Tab labels and pager pages are both derived from values(), so tab i
 * and page i refer to the same country. The title bar's right button opens the indicator search
 * route.
 */
package com.calnetor.iia_indic.data.weekly

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.utils.format2CommonTabList
import com.calnetor.iia_indic.R
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

class WeeklyMacroDataActivity : BaseTitleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.indic_weekly_macro_data_activity
    }

    private fun initView() {
        // Navigates by ARouter path, so a target must be registered under that exact route.
        mTitleBar?.setRightButtonClickListener {
            ARouter.getInstance()
                .build("/rrphome/data/indicator/search")
                .navigation()
        }

        /** tab item */
        findViewById<CommonTabLayout>(R.id.tabLayout)?.also {
            // Labels follow enum declaration order, matching the adapter's position-to-country
            // mapping.
            val country = WeeklyCountryEnum.values().map { it.country }
            it.setTabData(country.format2CommonTabList())
            it.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // viewpager 联动
                    findViewById<ViewPager>(R.id.vp_container)?.currentItem = position
                }
                override fun onTabReselect(position: Int) {
                }
            })
        }

        findViewById<ViewPager>(R.id.vp_container)?.also {
            it.adapter = WeeklyDataPagerAdapter(supportFragmentManager)
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // viewpager 与 tab 切换联动
                    findViewById<CommonTabLayout>(R.id.tabLayout)?.currentTab = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    /**
     * With this behavior only the visible page's fragment is resumed, and the others stay at most
     * started.
     */
    private class WeeklyDataPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            // Page count must equal the tab count for the two-way sync to stay aligned.
            return WeeklyCountryEnum.values().size
        }

        override fun getItem(position: Int): Fragment {
            // Called only when the FragmentManager holds no fragment for this position.
            // Afterwards, the existing fragment is reused.
            return WeeklyChildFragment.newInstance(WeeklyCountryEnum.values()[position])
        }
    }
}
