package com.calnetor.iia.stockmarket.common.bean.response

/**
 * The reply of relationMap/exist (whether a relation map exists for the input): a negative code
 * means none; otherwise relationMapExistInfo.companyId names the company whose map opens.
 */
class RelationMapExistBean(
    val code: Int = 0,
    val message: String? = null,
    val relationMapExistInfo: RelationMapExistInfo = RelationMapExistInfo()
) {

    class RelationMapExistInfo(
        val companyId: Long = -1L
    )
}
