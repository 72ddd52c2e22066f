/*
 * Hosts a paged list of report clues. It titles the screen, points the title-bar search button at
 * the column feeds page with isTrump set to true, hands the view model to RvListWrapper, and asks
 * for the first page.
 */
package com.calnetor.iia.search.v2.report

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.search.R

class AiReportClueListActivity : BaseTitleActivity() {

    override fun getContentLayoutRes(): Int = R.layout.search_v2_ai_report_clue_list_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleStr("王牌脱水研报")
        mTitleBar.setRightButtonResource(R.drawable.common_theme_ic_title_search_0_light)
        mTitleBar.setRightButtonClickListener {
            ARouter.getInstance().build("/searchv2/column/feeds").withBoolean("isTrump", true).navigation()
        }

        // Scoped to this activity, so the same instance survives configuration changes.
        val viewModel = ViewModelProvider(this)[ClueListViewModel::class.java]

        RvListWrapper(this, rootView, viewModel)

        // Starts the first page request once the wrapper holds the view model.
        viewModel.onRefresh()
    }
}
