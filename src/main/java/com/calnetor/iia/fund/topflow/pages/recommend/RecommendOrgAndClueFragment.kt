/*
 * Hosts the org and clue list. Once its view exists, it builds an OrgClueRvWrapper around the root
 * view and its fragment-scoped OrgClueViewModel, then asks for page 1. A parent can switch
 * pull-to-refresh on or off through enableNestedScroll, which does nothing until the wrapper
 * exists.
 */
package com.calnetor.iia.fund.topflow.pages.recommend

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.topflow.pages.IRecyclerViewScroll
import com.calnetor.iia.module_common.base.BaseFragment

class RecommendOrgAndClueFragment : BaseFragment(), IRecyclerViewScroll {

    companion object {
        fun getInstance() = RecommendOrgAndClueFragment()
    }

    override fun getContentLayoutRes() = R.layout.dy_fund_renwoned_org_fragment

    private val viewModel: OrgClueViewModel by lazy {
        ViewModelProvider(this).get(OrgClueViewModel::class.java)
    }

    private var rvWrapper: OrgClueRvWrapper? = null

    override fun onViewCreated(rootView: View?) {
        // With a null root view, no wrapper is made and no request is sent.
        rootView?.let {
            val wrapper = OrgClueRvWrapper(it.context, it, viewModel, true)
            wrapper.getRecyclerView()?.setTag("dy_fund_org_clue")
            rvWrapper = wrapper
            viewModel.startRequest(1)
        }
    }

    override fun enableNestedScroll(enable: Boolean) {
        rvWrapper?.setCanRefresh(enable)
    }

}
