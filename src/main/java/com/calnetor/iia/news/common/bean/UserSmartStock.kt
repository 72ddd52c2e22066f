/*
 * Holds nullable fields for one stock entry, as listed in the stockList of
 * SmartTraceUserChoiceBean.
 */
package com.calnetor.iia.news.common.bean

/**
 * The id and inTime properties are typed Any?, so callers must cast them before use.
 */
data class UserSmartStock(
    var chg:Double?,
    var chgStr:String?,
    var goodsId:Long?,
    var id:Any?,
    var inTime:Any?,
    var principal:String?,
    var ticker:String?,
    var tickerName:String?
)
