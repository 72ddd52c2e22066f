/*
 * Shows the recommended-clue feed limited to the user's own stocks, using HomeRecommendRvWrapper
 * over the shared base list layout. onCreate sets the view model's flags before it builds the
 * wrapper and calls onVisible, so the first load already uses them.
 */
package com.calnetor.irr.home.main.selfstock

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.irr.home.R
import com.calnetor.irr.home.main.clue.recommend.HomeRecommendFeedViewModel
import com.calnetor.irr.home.main.clue.recommend.HomeRecommendRvWrapper

class SelfStockFeedListActivity : BaseTitleActivity() {

    var rvWrapper: HomeRecommendRvWrapper? = null
    private val viewModel: HomeRecommendFeedViewModel by lazy { ViewModelProvider(this)[HomeRecommendFeedViewModel::class.java] }

    override fun getContentLayoutRes(): Int {
        return R.layout.common_activity_base_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleStr("自选线索")

        viewModel.onlySelfStock = true
        viewModel.clueOnly1Enable = false

        rvWrapper = HomeRecommendRvWrapper(this, rootView, viewModel, false)
        viewModel.onVisible()
    }

    override fun onStop() {
        super.onStop()
        // Ends any pull-to-refresh still running when the screen stops, so it is not left spinning
        // on return.
        rvWrapper?.pullToRefresh?.refreshComplete()
    }
}
