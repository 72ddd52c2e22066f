/*
 * Hosts the industry rotation history review as three tabs for weekly, monthly and yearly
 * performance. TabWrapper supplies the tab titles and creates one IndustryHistoryFragment per tab,
 * passing the tab position as that fragment's period index.
 */
package com.calnetor.iia.stockmarket.industry.history

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.stockmarket.R

/**
 * 历史行业轮动复盘
 */
class IndustryHistoryActivity : BaseTitleActivity() {
    override fun getContentLayoutRes() = R.layout.stockmarket_activity_industry_history

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TabWrapper(this, supportFragmentManager, rootView)
    }

    class TabWrapper(context: Context, fm: FragmentManager, rootView: View) : BaseTabWrapper(context, fm, rootView) {
        /**
         * Keep this order in step with IndustryHistoryFragment.newInstance, where position 0 is
         * week, 1 is month and 2 is year.
         */
        override fun getTitleList(): List<String> = listOf("周表现", "月表现", "年表现")

        override fun getFragment(position: Int): Fragment {
            return IndustryHistoryFragment.newInstance(position)
        }
    }
}
