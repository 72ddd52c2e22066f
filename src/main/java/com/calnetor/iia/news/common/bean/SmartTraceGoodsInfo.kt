/*
 * Data class for one goods entry. Every property is mutable and nullable.
 */
package com.calnetor.iia.news.common.bean

/**
 * Every parameter except ordered must be passed, even as null; ordered defaults to false.
 */
data class SmartTraceGoodsInfo(

		var appUrl: String?,
		var cover: String?,
		var coverVertical: String?,
		var domain: String?,
		var free: Boolean?,
        var goodsId: Int?,
		var id: Int?,
		var logo: String?,
		var minGoodsPrice: MinGoodsPrice?,
		var name: String?,
		var originId: Int?,
		var shelvesTime: Long?,
		var summary: String?,
		var symbol: String?,
		var traceNum: Int?,
		var type: String?,
        var ordered: Boolean? = false,
)
