/*
 * Data class for one industry group and its stocks. Every field is nullable.
 */
package com.calnetor.iia.news.common.bean

data class SmartTraceSubscribeBeanItem(

    var industryId: String?,
    var industryName: String?,
    var size: Int?,
    var stocks: List<SmartStock>?
)
