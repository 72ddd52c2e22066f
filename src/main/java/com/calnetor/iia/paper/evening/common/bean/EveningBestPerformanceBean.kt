/*
 * Holds one stock's best-performance entry decoded from the response. Only its two nullable string
 * fields are var, so they alone can be set after decoding.
 */
package com.calnetor.iia.paper.evening.common.bean

data class EveningBestPerformanceBean(
    val chgPct:Double,
    val chgPctUntilAdd:Double,
    val forumHot:Int,
    val good:Boolean,
    val labels:List<String>?,
    val newsHot:Int,
    val score:Double,
    val sentiment:Int,
    val stockName:String?,
    val ticker:String?,
    var chgPctStr:String?,
    var chgPctUntilAddStr:String?

)
