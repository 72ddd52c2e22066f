/*
 * Data class wrapping a nullable list of FundBean search results.
 */
package com.calnetor.iia.fund.common.beans

import com.calnetor.irr.rrp_api.fund.bean.FundBean

data class FundSearchBean(
        val fundItems: List<FundBean>?
)
