/*
 * Pairs a ticker and short name with a coefficient, while coefficientStr stays outside equals and
 * copy.
 */
package com.calnetor.iia.stockmarket.foresight.common.bean

data class RelatedStockBean(
        val coefficient: Double?,
        val secShortName: String?,
        val ticker : String?
) {
    var coefficientStr : CharSequence? = null
}
