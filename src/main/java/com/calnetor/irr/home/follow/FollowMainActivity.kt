/*
 * Hosts the two follow pages in a tabbed view pager, opens on the tab passed in the "tab" intent
 * extra and drives the fetch cycle of the shared view model. The list is fetched once at creation
 * and again after each successful cancel, so the pages observing followResource redraw.
 */
package com.calnetor.irr.home.follow

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.widget.viewpage.DYViewPager
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.irr.home.R
import com.flyco.tablayout.SlidingTabLayout

class FollowMainActivity : BaseTitleActivity() {

    /**
     * Public JVM field so the generated injector can assign it; inject runs before initView, which
     * selects this tab.
     */
    @JvmField
    var tab: Int = 0

    private val viewModel: FollowMainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        initView()
        initData()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.home_follow_main_activity
    }

    private fun initView() {
        val viewPager = findViewById<DYViewPager>(R.id.viewPager)
        val tabLayout = findViewById<SlidingTabLayout>(R.id.tabLayout)
        if (tabLayout != null) {
            if (viewPager != null) {
                viewPager.adapter = InnerPageAdapter(supportFragmentManager)
            }
            tabLayout.setViewPager(viewPager)
            tabLayout.setCurrentTab(tab, false)
        }
    }

    private fun initData() {
        // Only a true result triggers a refetch; false or null leaves the current lists in place.
        viewModel.cancelFollowResource.observe(this, Observer { success: Boolean? ->
            if (success == true) {
                viewModel.fetchFollowList()
            }
        })
        viewModel.fetchFollowList()
    }

    private class InnerPageAdapter internal constructor(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            // The position doubles as the page's map key, so page 0 reads entry 0 and page 1 reads
            // entry 1.
            return FollowItemFragment.newInstance(position)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) "线索类别标签" else "专栏"
        }

        override fun getCount(): Int {
            return 2
        }
    }
}
