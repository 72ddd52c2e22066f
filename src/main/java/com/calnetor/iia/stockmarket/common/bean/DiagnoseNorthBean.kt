/*
 * Holds the nullable, mutable data for one ticker's diagnosis: a text comment, a capital kline
 * record with its history points, a list of holdings, and a ready pair of chart datasets.
 */
package com.calnetor.iia.stockmarket.common.bean

import com.github.mikephil.charting.data.CombinedData

/**
 * Because every property is a nullable var, readers must null-check each one, and the generated
 * equals, hashCode and copy also include the two CombinedData objects in chartData.
 */
data class DiagnoseNorthBean(var comment: String?,
                             var hkCapitalKline: HkCapitalKline?,
                             var hkHoldList: List<HkHold>?,
                             var ticker: String?,
                             var chartData: Pair<CombinedData, CombinedData>?) {

    data class HkCapitalKline(var chgPct: Double?,
                              var costPrice: Double?,
                              var historyLine: List<HistoryLine>?,
                              var marketValue: Double?
                              )

    /**
     * Numeric values sit beside matching Str fields, so display text is kept as given rather than
     * formatted from the number.
     */
    data class HistoryLine(var accNetInflow: Double?,
                           var accNetInflowStr: String?,
                           var closePrice: Double?,
                           var closePriceStr: String?,
                           var costPrice: Double?,
                           var costPriceStr: String?,
                           var date: Long?,
                           var dateStr: String?,
                           var netInflow: Double?,
                           var netInflowStr: String?
                           )

    /**
     * endDate and publishDate are separate Long values, and holdVal and predictRet again come
     * paired with Str text.
     */
    data class HkHold(var endDate: Long?,
                      var holdVal: Double?,
                      var holdValStr: String?,
                      var holdVol: Double?,
                      var label: String?,
                      var orgId: Int?,
                      var orgName: String?,
                      var predictRet: Double?,
                      var predictRetStr: String?,
                      var publishDate: Long?,
                      var tickerSymbol: String?
                      )
}
