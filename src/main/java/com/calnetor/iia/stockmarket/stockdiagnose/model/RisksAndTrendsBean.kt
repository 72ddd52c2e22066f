/*
 * Holds nullable risk and trend data. The performance, commentStr and boldFonts vars sit outside
 * the constructors, so copy, equals and hashCode ignore them.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.model

data class RisksAndTrendsBean(
    val risks: RisksBean?,
    val trends: TrendsBean?
) {

    data class RisksBean(
        val comment: String?,
        val count: Int?,
        val typeCn: String?,
        val typeEn: String?
    ) {
        var performance: CharSequence? = null
    }
    data class TrendsBean(
        val comment: String?
    ) {
        var commentStr: CharSequence? = null
        var boldFonts: String? = null
    }
}
