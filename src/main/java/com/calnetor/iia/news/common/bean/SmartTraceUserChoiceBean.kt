/*
 * Holds nullable timing, limit and identity fields, plus a nested list of UserSmartStock entries.
 */
package com.calnetor.iia.news.common.bean

/**
 * Only timeStr has a default value, so callers must pass every other argument, even if it is null.
 */
data class SmartTraceUserChoiceBean (
    var index:Int?,
    var changeChance :Int?,
    var duration:String?,
    var endTime:Long?,
    var goodsId:Int?,
    var hasChanged:Boolean?,
    var limitNum:Int?,
    var name:String?,
    var startTime:Long?,
    var stockList:List<UserSmartStock>?,
    var symbol:String?,
    var timeStr:String? =""
)
