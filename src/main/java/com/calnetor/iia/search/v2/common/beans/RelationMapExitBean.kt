package com.calnetor.iia.search.v2.common.beans

/**
 * Whether a relation map exists for a search input (mobile/whitelist/relationMap/exist): the
 * matched company's id, negative when no company is matched.
 */
data class RelationMapExitBean(
    val code: Int = 0,
    val message: String? = null,
    val data: RelationMapExistInfoBean? = null
) {
    data class RelationMapExistInfoBean(
        val companyId: Long = -1L,
        val companyName: String? = null
    )
}
