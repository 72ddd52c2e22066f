/*
 * Supplies the search screen's tab titles and the fragment for each tab, and keeps the title list
 * in step with the shared SearchMainViewModel. getFragment maps a position back through the same
 * list that getTitleList builds, so both depend on one order. The init block picks the starting
 * tab, resets the history view model's relative-search switches, and observes relationMapExit to
 * append or drop the relation-map title at the end of the list.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.search.v2.clue.ClueSearchFragment
import com.calnetor.iia.search.v2.fund.FundsSearchFragment
import com.calnetor.iia.search.v2.history.SearchHistoryViewModel
import com.calnetor.iia.search.v2.main.SearchMainViewModel
import com.calnetor.iia.search.v2.main.tab.SearchRelationMapFragment
import com.calnetor.iia.search.v2.video.VideoSearchFragment
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.announce.SearchAnnouncementFragment
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.brokerreport.SearchBrokerReportFragment
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.data.SearchDataFragment
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.inner.SearchInnerStudyFragment
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.news.v2.NormalNewsFragmentPlus
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.typecast.SearchTypeCastFragment

class TabWrapper(context: Context, fragmentManager: FragmentManager,
                 rootView: View,
                 initTab: String?) :
    BaseTabWrapper(context, fragmentManager, rootView) {

    override fun getFragment(position: Int): Fragment {
        // getOrNull gives null for a position past the end or while titles is null, so those
        // cases, like an unknown title, fall to SearchTypeCastFragment.
        return when (titles?.getOrNull(position)) {
            "综合" -> SearchTypeCastFragment()
            "基金" -> FundsSearchFragment.newInstance()
            "信息" -> NormalNewsFragmentPlus()
            "公告" -> SearchAnnouncementFragment()
            "券商研报" -> SearchBrokerReportFragment()
            "线索" -> ClueSearchFragment.newInstance()
            "视频" -> VideoSearchFragment.newInstance()
            "关系图谱" -> SearchRelationMapFragment()
            "数据" -> SearchDataFragment()
            "内部研究" -> SearchInnerStudyFragment()
            else -> SearchTypeCastFragment()
        }
    }

    /**
     * Built once by getTitleList and changed in place by the relation-map observer; each change is
     * followed by notifyDataSetChanged.
     */
    private var titles: MutableList<String>? = null

    override fun getTitleList(): MutableList<String> {
        if (titles == null) {
            // The isZuHu list has nine titles, adding the inner-study title between the data and
            // broker-report titles; the other list has eight.
            titles = if (User.INSTANCE.isZuHu())
                mutableListOf("综合", "线索", "视频", "基金", "数据", "内部研究", "券商研报",  "信息", "公告")
                else mutableListOf("综合", "线索", "视频", "基金", "数据", "券商研报", "信息", "公告")
        }
        return titles!!
    }

    private val viewModel: SearchMainViewModel by lazy {
        // Activity-scoped, so the tabs share one instance; the cast throws ClassCastException if
        // context is not a FragmentActivity.
        ViewModelProvider(context as FragmentActivity).get(SearchMainViewModel::class.java)
    }
    private val historyViewModel: SearchHistoryViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(SearchHistoryViewModel::class.java)
    }

    init {
        // Skipped when titles is still null here, so initTab only takes effect if the list was
        // already built.
        if (initTab.isNullOrEmpty().not() && titles?.contains(initTab) == true) {
            val index = titles!!.indexOf(initTab)
            if (viewPager?.currentItem != index) {
                viewPager?.currentItem = index
            }
        }
        historyViewModel.relativeStockEnable = true
        historyViewModel.relativeFundEnable = true
        historyViewModel.relativeOrgEnable = true
        // Position 2 is the video title in both lists, so relative stock suggestions are off only
        // after that tab is clicked.
        dYTabLayout?.setItemClickListener { _, _, position, _ ->
            historyViewModel.relativeStockEnable = position != 2
        }
        // Show the relation map tab only while a company is matched
        viewModel.relationMapExit.observe(context as FragmentActivity) { relationMapBean ->
            titles?.let { titles ->
                if (relationMapBean.companyId >= 0) {
                    // The contains check keeps repeated emissions with a company id of zero or
                    // more from adding the title twice.
                    if (!titles.contains("关系图谱")) {
                        titles.add("关系图谱")
                        notifyDataSetChanged()
                    }
                } else if (titles.contains("关系图谱")) {
                    // The relation-map title is always appended last, so the last index is that
                    // tab; e.g. nine titles plus the map puts it at index 9, and the pager moves
                    // to 0 before removal.
                    if (viewPager?.currentItem == titles.size - 1) {
                        viewPager?.currentItem = 0
                    }
                    titles.remove("关系图谱")
                    notifyDataSetChanged()
                }
            }
        }
    }
}
