/*
 * Holds one ranked stock entry with its hot value and industry.
 */
package com.calnetor.iia.paper.evening.common.bean

data class HotTop3Bean(
    val hotValue: Double,
    val industry: String,
    val rank: Int,
    val stockName: String,
    val ticker: String
)
