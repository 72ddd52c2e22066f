/*
 * Mutable holder for one point of money-flow data; MoneyFlowData plots its closePrice, flow and
 * mainFlow values.
 */
package com.calnetor.common_chart_v2.controller_calnetor.moneyflow

class MoneyFlowEntry {
    var barTime: String = ""
    var openPrice: Float = 0.0f            //开盘价
    var closePrice: Float = 0.0f            //收盘价
    var flow: Float = 0.0f    //资金流入
    var mainFlow: Float = 0.0f   //主力资金流入

    var marketDesc: String = ""     //市场情绪描述
}
