package com.calnetor.iia.stockmarket.marketv2.hk.funds

import android.view.View

/**
 * What the capital-flow card's type popup does with a choice (资金净流入 / 成交净买额): the view
 * model takes the type and the card loads its figures and chart again. The popup itself writes the
 * type's name on the anchor view.
 */
class HkFundsTypeSelectHandler(private val anchor: View, private val card: HkCapitalFlowCard) : (HkFundsTypeEnum) -> Unit {

    override fun invoke(type: HkFundsTypeEnum) {
        card.viewModel?.let {
            it.fundsType = type
            it.hkFundsFlowEvent.value = true
        }
        card.switchChartData()
    }
}
