/*
 * Raw trend point plus mutable display strings initialised to placeholders.
 */
package com.calnetor.iia.stockmarket.foresight.common.bean

data class TrendBean(val barTime: Long?, val bullOrBearFlag: Int?, val value: Float?) {
    var formatTime: String? = "--"
    var formatValue: String? = ""
}
