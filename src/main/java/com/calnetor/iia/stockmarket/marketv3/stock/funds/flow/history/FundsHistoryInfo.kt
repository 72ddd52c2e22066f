package com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.history

import com.github.mikephil.charting.data.CombinedData

/**
 * What the funds history card shows: the chart data and the latest day's net flow as
 * (text, colour).
 */
class FundsHistoryInfo {
    var combinedData: CombinedData? = null
    var totalNetFlow: Pair<String, Int>? = null
}
