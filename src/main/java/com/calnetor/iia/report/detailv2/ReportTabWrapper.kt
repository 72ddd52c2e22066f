/*
 * Keeps a CommonTabLayout and a ViewPager found in rootView in step, with one page per
 * ReportTabEnum value, and puts a gate in front of every tab after the first. Call attach() once
 * after the views exist; it fills the tab strip, sets up the pager adapter and installs a listener
 * on each view. A tap on the tab strip is checked before the pager moves. A swipe or a switchTab
 * call is checked after the pager has already moved, in onPageSelected. A logged-out user is sent
 * to the login route and returned to tab 0, and tab 2 is also returned to 0 when
 * ReportPdfAuthHelper.checkShowVipDialog answers true.
 */
package com.calnetor.iia.report.detailv2

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.utils.format2CommonTabList
import com.calnetor.iia.report.R
import com.calnetor.iia.report.detailv2.graph.ReportGraphFragment
import com.calnetor.iia.report.detailv2.original.ReportOriginalFragment
import com.calnetor.iia.report.detailv2.summary.ReportSummaryFragment
import com.calnetor.iia.report.utils.ReportTrackUtils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

class ReportTabWrapper(
    val rootView: View?,
    val fm: FragmentManager,
    val reportId: Long,
    val viewModel: ReportDetailViewModel) {

    /**
     * Lazy lookup that yields null when rootView is null or the id is absent; every use is
     * null-safe, so without views the wrapper does nothing.
     */
    private val tabLayout: CommonTabLayout? by lazy {
        rootView?.findViewById<CommonTabLayout>(R.id.tabLayout)
    }

    private val viewPager: ViewPager? by lazy {
        rootView?.findViewById<ViewPager>(R.id.viewPager)
    }

    /**
     * Changing the pager's item fires onPageSelected, so the login and VIP gate still applies here
     * and may send the pager back to 0.
     */
    fun switchTab(index: Int) {
        tabLayout?.currentTab = index
        viewPager?.currentItem = index
    }

    fun attach() {
        tabLayout?.run {
            // Titles follow the enum's declaration order, so a tab index equals the enum ordinal,
            // which the adapter and values()[position] rely on.
            setTabData(format2CommonTabList(ReportTabEnum.values().map {
                it.intro
            }))
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // With three enum values this range covers positions 1 and 2, so position 0
                    // (the summary) is never gated.
                    when(position) {
                        in 1 until ReportTabEnum.values().size -> {
                            if (!User.INSTANCE.isLogin()) {
                                ARouter.getInstance().build("/dycloud/mobile/input")
                                    .withBoolean("useDialog", true).navigation()
                                // Only the tab strip is reset, because the pager has not moved
                                // yet; it moves only at the end of this method once the gate
                                // passes.
                                tabLayout?.currentTab = 0
                                return
                            } else {
                                // Only position 2 is checked against pdfAuthInfo; when the check
                                // returns true, both views are forced back to 0.
                                if (position == 2 && ReportPdfAuthHelper.checkShowVipDialog(fm, viewModel.pdfAuthInfo)) {
                                    tabLayout?.currentTab = 0
                                    viewPager?.currentItem = 0
                                    return
                                }
                            }
                        }
                        else -> {}
                    }
                    // Reached for position 0, for positions outside the gated range, or after a
                    // gated position has passed both checks.
                    viewPager?.currentItem = position
                }

                override fun onTabReselect(position: Int) {
                }
            })
        }

        viewPager?.run {
            // Keeps up to two pages on each side of the current one alive, so with three tabs none
            // of the fragments is destroyed while paging.
            offscreenPageLimit = 2
            adapter = ReportPagerAdapter(fm)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Read at selection time; if the PDF info has not loaded yet it is null, and
                    // the tracked title becomes an empty string.
                    val cogentInfo = viewModel.pdfInfoResource.value
                    when (position) {
                        in 1 until ReportTabEnum.values().size -> {
                            if (!User.INSTANCE.isLogin()) {
                                ARouter.getInstance().build("/dycloud/mobile/input")
                                    .withBoolean("useDialog", true).navigation()
                                // Jumping back without animation fires onPageSelected(0) again,
                                // which logs summary exposure and resets the tab strip to 0.
                                viewPager?.setCurrentItem(0, false)
                                return
                            } else {
                                if (position == 2 && ReportPdfAuthHelper.checkShowVipDialog(fm, viewModel.pdfAuthInfo)) {
                                    viewPager?.setCurrentItem(0, false)
                                    return
                                }
                            }
                            // Only a gated page that passed both checks is tracked as a tab click.
                            ReportTrackUtils.clickReportDetailTab(
                                ReportTabEnum.values()[position],
                                reportId,
                                cogentInfo?.articleTitle.orEmpty()
                            )
                        }
                        else -> {}
                    }
                    // Also runs on each bounce-back to page 0, so a rejected tab switch logs
                    // another summary exposure.
                    if (position == 0) {
                        ReportTrackUtils.exposureReportSummary(reportId.toString(), cogentInfo)
                    }
                    // Keeps the tab strip in step after a swipe or after a programmatic change to
                    // the pager.
                    tabLayout?.currentTab = position
                }
            })
        }

        // The pager starts at item 0 by default, so only the tab strip needs setting here.
        tabLayout?.currentTab = 0
    }

    /**
     * Declared inner so that getItem can read the wrapper's reportId.
     */
    private inner class ReportPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount() = ReportTabEnum.values().size

        /**
         * FragmentPagerAdapter calls this only when no fragment is stored for that position; the
         * else branch serves 0 and any index above 2.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                1 -> ReportGraphFragment.newInstance(reportId)
                2 -> ReportOriginalFragment.newInstance(reportId)
                else -> ReportSummaryFragment.newInstance(reportId)
            }
        }
    }
}
