package com.calnetor.iia.stockmarket.marketv2.hk.funds

/**
 * The capital flow chart's points: leftDataList the funds (x label to value), rightDataList the
 * index; isTimeShare for the intraday period; lastTime the last point's time.
 */
class HkFundsData(
    val isTimeShare: Boolean,
    val leftDataList: List<Pair<String, Float>>,
    val rightDataList: List<Pair<String, Float>>,
    val lastTime: String?,
    val fundsType: HkFundsFlowEnum
)
