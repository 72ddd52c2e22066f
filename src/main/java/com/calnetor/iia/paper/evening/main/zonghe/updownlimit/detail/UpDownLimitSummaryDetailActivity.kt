/*
 * Shows the detail screen for one date as a two-page pager, with the first page for the up list
 * and the second for the down list. onCreate injects the route fields, builds a TabWrapper that
 * passes the date to every page fragment, and then picks the starting page from tab.
 */
package com.calnetor.iia.paper.evening.main.zonghe.updownlimit.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.paper.R

class UpDownLimitSummaryDetailActivity: BaseTitleActivity() {
    @Autowired
    @JvmField
    var tab: String = "up"

    @Autowired
    @JvmField
    var date: String = ""

    override fun getContentLayoutRes(): Int {
        return R.layout.paper_activity_up_down_limit_summary_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the wrapper is built, or date and tab still hold their
        // defaults when they are read below.
        ARouter.getInstance().inject(this)

        val wrapper = TabWrapper(this, supportFragmentManager, getRootView(), date)
        // Any tab value other than "up" opens the second page, so "down" or "" both select index
        // 1.
        wrapper.viewPager?.setCurrentItem(if (tab == "up") 0 else 1)
    }

    class TabWrapper(context: Context, fm: FragmentManager, rootView: View, private val date: String): BaseTabWrapper(context, fm, rootView) {
        override fun getTitleList(): List<String> {
            return listOf("涨停", "跌停")
        }

        override fun getFragment(position: Int): Fragment {
            // The position becomes the fragment's tabIndex, which the ViewModel checks against 0
            // to choose the up list or the down list.
            return UpDownLimitSummaryDetailFragment.newInstance(position, date)
        }
    }
}
