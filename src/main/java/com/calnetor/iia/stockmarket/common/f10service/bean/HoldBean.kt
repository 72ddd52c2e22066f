/*
 * Holds one institution's holding figures, plus display strings filled in after construction.
 */
package com.calnetor.iia.stockmarket.common.f10service.bean

data class HoldBean(
        val changeType: String?,
        val holdVal: Double?,
        val holdVol: Double?,
        val orgId: Long?,
        val orgName: String?,
        val orgType: String?
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore these strings.
     */
    var holdValStr: String? = ""
    var holdVolStr: String? = ""
}
