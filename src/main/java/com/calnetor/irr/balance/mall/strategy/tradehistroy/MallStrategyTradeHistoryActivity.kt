package com.calnetor.irr.balance.mall.strategy.tradehistroy

import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.irr.balance.Balance

/**
 * The trade history of a strategy (route /strategy/trade/history, extra "id"): the strategy's web
 * page beside its detail page (MallStrategyDetailActivity), on the same goods H5 host.
 */
class MallStrategyTradeHistoryActivity : DefaultX5WebViewActivity() {

    override fun initUrl(): String {
        val id = intent.getStringExtra("id") ?: ""
        return Balance.analysisGoodsH5BaseUrl(intent, Balance.SGGoodsH5BaseUrl) +
                Balance.SHGSEC_SUB_PATH + "/strategy/trade/history?id=" + id
    }
}
