/*
 * Value holder for a stock's ticker, names and a count.
 */
package com.calnetor.iia.paper.evening.common.bean

data class Qnum(
        val industryName: String?,
        val num: Int,
        val secShortName: String?,
        val ticker: String?
)
