package com.calnetor.iia.report.common.bean

/**
 * The reply to an add-favorite request: code 1 and the stored favorite on success.
 */
data class FavoriteBean(val code: Int = 0, val message: String? = null, val favorite: FavoriteRequestBean? = null)
