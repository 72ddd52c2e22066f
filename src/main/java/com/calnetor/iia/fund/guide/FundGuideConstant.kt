/*
 * Holds one compile-time Long constant, FUND_DETAIL_ADD_SELF_GUIDE, set to 1.
 */
package com.calnetor.iia.fund.guide

object FundGuideConstant {
    const val FUND_DETAIL_ADD_SELF_GUIDE: Long = 1
}
