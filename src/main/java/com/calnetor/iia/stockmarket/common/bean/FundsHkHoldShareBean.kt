package com.calnetor.iia.stockmarket.common.bean

/**
 * Reply of mobile/whitelist/stock/moneyflow/HK/holdShare: one page of the institutions holding
 * the stock through Stock Connect, and how many there are in all.
 */
class FundsHkHoldShareBean {
    var totalCount: Int = 0
    var list: List<FundsHkHoldShareListBean>? = null
}
