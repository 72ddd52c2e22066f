/*
 * Plain data holder with nullable, mutable fields. It pairs a ranked list of HoldRank rows with
 * chart input: ChartDisplay carries price and ratio series as Price points, and chartData holds an
 * MPAndroidChart CombinedData ready to draw.
 */
package com.calnetor.iia.stockmarket.common.bean

import com.github.mikephil.charting.data.CombinedData

data class DiagnoseOrgHoldBean(
    var chartDisplay: ChartDisplay?,
    var date: Long?,
    var holdRankList: List<HoldRank?>?,
    var chartData: CombinedData?,
    var newDesc: String?
) {
    data class ChartDisplay(
        var comment: String?,
        var hs: Any?,
        var price: List<Price>?,
        var ratio: List<Price>?
    )
    data class Price(
        var x: String?,
        var y: Float?
    )

    /**
     * Amounts and dates are stored both raw and as preformatted strings (holdVal/holdValStr,
     * endDate/endDateStr). Nothing here keeps the two in step, so each pair must be updated
     * together.
     */
    data class HoldRank(
        var endDate: Long?,
        var endDateStr: String?,
        var fundSecId: String?,
        var fundTicker: String?,
        var holdVal: Double?,
        var holdValStr: String?,
        var holdVol: Any?,
        var label: String?,
        var labelValue: Double?,
        var name: String?
    )
}
