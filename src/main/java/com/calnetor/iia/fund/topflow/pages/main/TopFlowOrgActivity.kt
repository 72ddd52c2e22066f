/*
 * Shows a collapsing header above a tab strip and a view pager whose pages come from the tab list
 * the view model fetches. onCreate inflates the layout, styles the status bar, wires the click
 * handlers and the app-bar offset listener, then observes the tab list and requests it. Each
 * emission builds a new adapter, so the pager and tab strip are rebound whenever the list changes.
 * The offset listener asks that adapter for its current fragment to switch the page's nested
 * scrolling on or off.
 */
package com.calnetor.iia.fund.topflow.pages.main

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.common.beans.OrgTabBean
import com.calnetor.iia.fund.databinding.ActivityTopFlowOrgBinding
import com.calnetor.iia.fund.topflow.pages.IRecyclerViewScroll
import com.calnetor.iia.fund.topflow.pages.recommend.RecommendOrgAndClueFragment
import com.calnetor.iia.fund.topflow.pages.renowned.RenownedOrgFragment
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.utils.fixedSlidingTabBold
import kotlin.math.abs

class TopFlowOrgActivity : BaseActivity() {

    private lateinit var binding : ActivityTopFlowOrgBinding
    private lateinit var viewModel : TopFlowOrgViewModel
    private var pageAdapter : IndicatorPageAdapter?  = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTopFlowOrgBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToLight(this)
        initView()
        initLiveData()
    }

    private fun initView() {
        binding.dySearchBarTvLeft.setOnClickListener {
            finish()
        }
        binding.dySearchBarEdtInput.setOnClickListener {
            ARouter.getInstance().build("/rrporg/search")
                .navigation()
        }

        // Search bar turns white once the header starts collapsing; tab bar turns white when fully collapsed
        binding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
            val ratio = abs(verticalOffset) * 1.0f / binding.appBar.totalScrollRange
            // With totalScrollRange 200 and offset -100, ratio is 0.5: the search bar is opaque
            // white with the f8f8f8 input background, while the tab bar stays transparent until
            // ratio is exactly 1.
            val forWhiteBg =  ratio != 0.0f
            val defColor = Color.argb(if (forWhiteBg) 255 else 0, 255, 255, 255)
            binding.dySearchBarLl.setBackgroundColor(defColor)
            val bgDrawable = if (forWhiteBg) R.drawable.dy_funds_rect_solid_f8f8f8_corners_4 else R.drawable.common_rect_solid_w1_corners_4
            binding.dySearchBarEdtInput.setBackgroundResource(bgDrawable)
            val expandColor = Color.argb(if (ratio == 1.0f) 255 else 0, 255, 255, 255)
            binding.tabLayout.setBackgroundColor(expandColor)
            // Nested scrolling in the current page is enabled only at offset 0, when the header is
            // fully expanded; any collapse disables it.
            enableNestedScroll(verticalOffset == 0)
        }
    }

    private fun enableNestedScroll(enable: Boolean) {
        // pageAdapter is null until the first tab list arrives, so offset changes before then do
        // nothing; pages that do not implement IRecyclerViewScroll are also skipped.
        val fragment = pageAdapter?.getCurrentFragment()
        if (fragment is IRecyclerViewScroll) {
            fragment.enableNestedScroll(enable)
        }
    }

    private fun initLiveData() {
        viewModel = ViewModelProvider(this).get(TopFlowOrgViewModel :: class.java)
        viewModel.tabListResource.observe(this) { tabs ->
            pageAdapter = IndicatorPageAdapter(tabs, supportFragmentManager)
            binding.modulecommonTabViewpage.adapter = pageAdapter
            // Keeps every tab's page alive off screen; a null or empty list falls back to a limit
            // of 2.
            binding.modulecommonTabViewpage.offscreenPageLimit = if (!tabs.isNullOrEmpty()) tabs.size else 2
            binding.tabLayout.setViewPager(binding.modulecommonTabViewpage)
            binding.tabLayout.fixedSlidingTabBold()
        }
        viewModel.fetchTabList()
    }

    /**
     * Maps each tab to a page and records which page the pager last made primary.
     */
    private class IndicatorPageAdapter(
        private val tabs: List<OrgTabBean>?,
        fm : FragmentManager
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Set in setPrimaryItem; it becomes null when the primary object is not a BaseFragment.
         */
        private var curFragment: BaseFragment? = null

        override fun getCount(): Int = tabs?.size ?: 0

        override fun getItem(position: Int): Fragment {
            // A position outside the list or a tab with a null or empty tabId gives the recommend
            // page; any other id gives a RenownedOrgFragment for that id.
            val tabId = tabs?.getOrNull(position)?.tabId ?: ""
            return if (tabId == "") {
                RecommendOrgAndClueFragment.getInstance()
            } else {
                RenownedOrgFragment.getInstance(tabId)
            }
        }

        override fun getPageTitle(position: Int): CharSequence? = tabs?.getOrNull(position)?.tabName

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            curFragment = obj as? BaseFragment
            super.setPrimaryItem(container, position, obj)
        }

        fun getCurrentFragment(): BaseFragment? = curFragment
    }
}
