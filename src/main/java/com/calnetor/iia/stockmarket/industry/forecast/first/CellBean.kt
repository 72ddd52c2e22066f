package com.calnetor.iia.stockmarket.industry.forecast.first

import androidx.annotation.ColorRes
import com.calnetor.iia.stockmarket.R

/** The row types of the industry forecast list; type is the row's view type. */
enum class TypeEnum(val type: Int) {
    TITLE(0),
    CONTENT(1),
    ANNOUNCE(2)
}

/**
 * A row of the industry forecast list: a title row, an industry's row (its ticker, bullish score,
 * the three sides' views with their colours, the detail text and the prediction's date) or the
 * closing announcement.
 */
class CellBean(val title: String?, val viewType: TypeEnum = TypeEnum.CONTENT) {
    var industry: String? = null
    var ticker: String? = null
    var point: String? = null
    var basic: String? = null
    @ColorRes
    var basicColor: Int = R.color.color_H9
    var fund: String? = null
    @ColorRes
    var fundColor: Int = R.color.color_H9
    var tech: String? = null
    @ColorRes
    var techColor: Int = R.color.color_H9
    var detail: String? = null
    var updateDate: String? = null
}
