/*
 * Hosts a two-tab page in a titled activity. The layout comes from getContentLayoutRes, and
 * onCreate hands the fragment manager and root view to a tab wrapper. That wrapper supplies the
 * tab titles and creates one child fragment for each tab.
 */
package com.calnetor.iia.report.follow

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.report.R
import com.calnetor.iia.report.follow.analyst.AnalystChildFragment
import com.calnetor.iia.report.follow.org.OrgChildFragment

/**
 * 用来展示用户关注的分析师和机构的界面
 */
class AnalystFollowActivity : BaseTitleActivity () {

    private class InnerTabWrapper(context: Context, fm: FragmentManager, rootView: View) : BaseTabWrapper(context, fm, rootView) {
        override fun getTitleList(): List<String> {
            return mutableListOf("分析师", "机构")
        }

        override fun getFragment(position: Int): Fragment {
            // Position 0 gives the analyst list, and every other position, including 1, gives the
            // institution list, so this mapping must stay in step with the title order.
            return if (position == 0) AnalystChildFragment() else OrgChildFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InnerTabWrapper(this, supportFragmentManager, rootView)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.report_analyst_follow_activity
    }

}
