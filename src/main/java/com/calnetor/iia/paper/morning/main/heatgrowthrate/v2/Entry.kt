package com.calnetor.iia.paper.morning.main.heatgrowthrate.v2

//首页折线图Entry
data class Entry(
    var x: Float,
    var value: String? = "", //x对应的value值
    var sentiment: Double? = 0.0, //舆情热度值
    var data: Any? = null, //任意数据
)
