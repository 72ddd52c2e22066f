package com.calnetor.iia.stockmarket.industry.common.bean

import com.github.mikephil.charting.data.BubbleData

/**
 * Reply of industryRotation/prosperity: every industry's crowding, trend and prosperity, and the
 * three summary lines. bubbleData is built on the device from graphList.
 */
data class IndustryProsperityBean(
    var graphList: List<Graph>? = null,
    val descList: List<Desc>? = null,
    @Transient var bubbleData: BubbleData? = null
)

data class Graph(
    val industryName: String? = null,
    val crowd: Float? = null,
    val trend: Float? = null,
    val prosperity: Float? = null
)

data class Desc(
    val industryNames: List<String>? = null
)
