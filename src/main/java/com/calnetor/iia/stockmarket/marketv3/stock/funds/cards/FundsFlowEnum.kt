package com.calnetor.iia.stockmarket.marketv3.stock.funds.cards

/**
 * The lines of the real-time funds chart.
 */
enum class FundsFlowEnum {
    MAIN_NET_FLOW,
    STOCK_PRICE,
    MAIN_IN_FLOW,
    MAIN_OUT_FLOW
}
