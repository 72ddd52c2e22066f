/*
 * Data holder with nullable, mutable fields. It groups statement text, market and holding lists, a
 * String-keyed ArrayMap of Chart entries, and an MPAndroidChart CombinedData for drawing.
 */
package com.calnetor.iia.stockmarket.common.bean

import android.util.ArrayMap
import com.github.mikephil.charting.data.CombinedData

data class DiagnoseTopOrgBean(
        var baseStatement: String?,
        var mktEqudList: List<MktEqud>?,
        var orgHoldList: List<OrgHold>?,
        var orgHoldChartIndexes: MutableList<Int>?,
        var orgTimeList: ArrayMap<String, Chart?>?,
        var statement: String?,
        var ticker: String?,
        var tradeDate: String?,
        var chartData: CombinedData?,
        var isOrgPurchase: Boolean?
)
