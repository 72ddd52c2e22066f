/*
 * Per-status stock counts for AllStatusCard's numbers and bar proportions.
 */
package com.calnetor.iia.paper.evening.main.zonghe.allstatus

data class AllStatusData(
    val stockCount: Int,
    val upCount: Int,
    val midCount: Int,
    val suspendCount: Int,
    val downCount: Int
)
