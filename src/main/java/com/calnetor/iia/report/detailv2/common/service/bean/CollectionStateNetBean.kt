package com.calnetor.iia.report.detailv2.common.service.bean

/** The reply of `mobile/isFavorite/{type}/{id}`: code 1 is success, info "true" when collected. */
data class CollectionStateNetBean(val code: Int = 0, val message: String? = null, val info: String? = null)
