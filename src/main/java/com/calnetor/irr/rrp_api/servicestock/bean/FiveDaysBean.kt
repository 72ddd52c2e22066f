/*
 * Holds five-day chart points grouped under string keys, plus price and status.
 */
package com.calnetor.irr.rrp_api.servicestock.bean

data class FiveDaysBean(
    val historyMap: Map<String, List<Point>>,
    val todayMap: Map<String, List<Point>>,
    val price: Price,
    val status: String
)
