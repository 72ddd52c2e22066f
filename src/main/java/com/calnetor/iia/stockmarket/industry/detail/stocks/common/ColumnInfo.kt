package com.calnetor.iia.stockmarket.industry.detail.stocks.common

import androidx.core.content.ContextCompat
import com.calnetor.common_utils.Utils
import com.calnetor.iia.stockmarket.R

/**
 * A row of a two-column stock table: the stock (name, ticker to open it) and one value.
 */
data class Column2Info(val name: String, val ticker: String, val value: String)

/**
 * A row of a three-column stock table: the stock (name, ticker to open it) and two values, each
 * drawn in its own colour (the table's plain text colour unless set).
 */
data class Column3Info(val name: String, val ticker: String, val value1: String, val value2: String) {
    var color1: Int = ContextCompat.getColor(Utils.getContext(), R.color.color_H20)
    var color2: Int = ContextCompat.getColor(Utils.getContext(), R.color.color_H20)
}
