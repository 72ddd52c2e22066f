package com.calnetor.iia.stockmarket.marketv3.chart.timesharing.model

import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingChartData
import io.reactivex.Observable

/**
 * Intraday chart of an index or a plate: its line (with the superposed one when set), without the
 * call auction, which only stocks show.
 */
class RestTimeSharingChartModel : BaseTimeSharingChartModel() {

    override fun requestData(ticker: String, type: String): Observable<TimeSharingChartData?> {
        this.ticker = ticker
        this.type = type
        return getTimeSharingWithOtherData(getParam()).map { timeSharingLists ->
            if (timeSharingLists.isNotEmpty()) {
                setTimeSharingChartData(timeSharingLists, null)
            } else {
                null
            }
        }
    }
}
