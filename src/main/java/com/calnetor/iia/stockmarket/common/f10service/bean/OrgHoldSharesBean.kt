/*
 * Groups holding entries under one trade date, with mutable display fields.
 */
package com.calnetor.iia.stockmarket.common.f10service.bean

data class OrgHoldSharesBean(
        val tradeDate: Long?,
        val holdList: List<HoldBean>?
) {
    /**
     * Body properties are excluded from data-class equals and copy.
     */
    var tradeDateStr: String? = null
    var date = ""
}
