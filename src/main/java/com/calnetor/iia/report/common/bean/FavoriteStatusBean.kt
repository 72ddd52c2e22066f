package com.calnetor.iia.report.common.bean

/**
 * The reply to `mobile/isFavorite/{type}/{id}`: `info` is "true" when the item is a favorite.
 */
data class FavoriteStatusBean(val code: Int = 0, val message: String? = null, val info: String? = null)
