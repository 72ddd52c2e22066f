package com.calnetor.iia.stockmarket.common.bean

/**个股详情
 * -----机构持仓
 */
data class OrgHold(
        var chart: List<Chart>?,
        var endDate: String?,
        /**
         * 减仓,增仓
         */
        var holdDecreaseLarge: Boolean?,
        var holdDecreaseOther: Boolean?,
        var holdIncreaseLarge: Boolean?,
        var holdIncreaseOther: Boolean?,
        var holdRatio: Double?,
        var holdVal: Double?,
        var holdVol: Double?,
        var holdVolStr: String?,
        var label: String?,
        var newIn: String?,
        var orgId: Int?,
        var orgName: String?,
        /**
         * 机构类型
         */
        var orgType: String?,

        /**
         * 预测收益率
         */
        var predictRet: Double?,
        var predictRetStr: String?,

        /**
         * 公告日期
         */
        var publishDate: String?,
        var statement: Any?,
        var tickerSymbol: String?,
        /**
         * 交易日期
         */
        var tradeDate: Any?,
        var volChange: Any?
)
