/*
 * Shows a titled screen whose pager holds one detail fragment per title in
 * EnergyPerformanceEnum.list, and every fragment gets the same date. onCreate first lets ARouter
 * fill tab and date from the intent. It then builds TabWrapper and selects the page whose enum
 * title matches tab.
 */
package com.calnetor.iia.paper.evening.main.zonghe.energyperformance.detail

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
import com.calnetor.iia.paper.evening.main.zonghe.energyperformance.EnergyPerformanceEnum

class EnergyPerformanceDetailActivity : BaseTitleActivity() {

    /**
     * This is the title of the page to open. It is matched against enum titles, so an unknown
     * title falls back to page 0.
     */
    @JvmField
    @Autowired
    var tab: String = "放量上涨"

    @JvmField
    @Autowired
    var date: String = ""

    override fun getContentLayoutRes(): Int {
        return R.layout.paper_activity_energy_performance_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before TabWrapper is built, because date is passed to each fragment when
        // the fragment is created.
        ARouter.getInstance().inject(this)
        // viewPager is nullable. When the wrapper has none, no page is selected.
        TabWrapper(this, supportFragmentManager, rootView, date).viewPager?.apply {
            val index = EnergyPerformanceEnum.getEnumByTitle(tab)?.index ?: 0
            currentItem = index
        }
    }

    class TabWrapper(
            context: Context,
            fm: FragmentManager,
            rootView: View,
            private val date: String
    ) : BaseTabWrapper(context, fm, rootView) {

        override fun getTitleList(): List<String?> {
            return EnergyPerformanceEnum.list
        }

        override fun getFragment(position: Int): Fragment {
            return EnergyPerformanceDetailFragment.newInstance(position, date)
        }
    }

}
