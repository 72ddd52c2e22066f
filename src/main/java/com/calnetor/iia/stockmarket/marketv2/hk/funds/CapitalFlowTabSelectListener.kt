package com.calnetor.iia.stockmarket.marketv2.hk.funds

import android.widget.TextView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * The north/south tabs of the capital-flow card: a tab (HkFundsFlowEnum order) selects the flow
 * direction, names the chart's two lines after it and loads the direction's figures and chart.
 */
class CapitalFlowTabSelectListener(
    private val tvLeftChartTag: TextView?,
    private val tvRightChartTag: TextView?,
    private val tabLayout: CommonTabLayout,
    private val card: HkCapitalFlowCard
) : OnTabSelectListener {

    override fun onTabSelect(position: Int) {
        val type = HkFundsFlowEnum.values().getOrNull(position) ?: return
        tabLayout.currentTab = position
        tvLeftChartTag?.text = "${type.intro}(左)"
        tvRightChartTag?.text = if (type == HkFundsFlowEnum.NORTH) "上证指数(右)" else "${type.compareIntro}(右)"
        card.viewModel?.let {
            it.capitalFlowType = type
            it.hkFundsFlowEvent.value = true
        }
        card.switchChartData()
    }

    override fun onTabReselect(position: Int) {
    }
}
