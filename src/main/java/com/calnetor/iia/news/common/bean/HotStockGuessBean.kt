/*
 * Immutable pair of a ticker and a flag; either may be null.
 */
package com.calnetor.iia.news.common.bean

data class HotStockGuessBean(
    val whetherOption: Boolean?,
    val ticker: String?,
)
