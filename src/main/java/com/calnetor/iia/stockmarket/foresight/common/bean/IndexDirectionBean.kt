/*
 * Carries one index's direction result between beginDate and endDate, with its conclusion and risk
 * text.
 */
package com.calnetor.iia.stockmarket.foresight.common.bean

data class IndexDirectionBean(
        val beginDate: Long?,
        val endDate: Long?,
        val changeType: Int?,
        val conclusion: String?,
        val dimension: String?,
        val riskDescribe: String?,
        val secId: String?
) {
    /**
     * Declared in the body, so these display fields are excluded from equals, hashCode, toString
     * and copy.
     */
    var dateRange: String? = null
    var keyStr: CharSequence? = null
    var valueStr: CharSequence? = null
}
