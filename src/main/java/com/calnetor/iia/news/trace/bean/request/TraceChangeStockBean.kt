/*
 * Pairs a goodsId with a list of ticker strings, both required.
 */
package com.calnetor.iia.news.trace.bean.request

data class TraceChangeStockBean (
    val goodsId: Int,
    val tickerList: List<String>
)
