/*
 * Mutable holder for a nullable FundMktBean list and two display date strings, defaulting to null
 * and empty.
 */
package com.calnetor.iia.fund.common.beans

import com.calnetor.irr.rrp_api.fund.bean.FundMktBean

class FundUserListBean(
        var fundItems: List<FundMktBean>? = null,
        var latestNetValueDateShow: String = "",
        var navValuationDateShow: String = ""
)
