/*
 * Nested as reply, result info, list of text rows; every property is defaulted, so absent parts
 * come back null and code as 0.
 */
package com.calnetor.iia.report.common.bean

/**
 * The organisations the user follows (`mobile/favoriteOrgs`).
 */
data class FollowInstitutionNetBean(val code: Int = 0, val commonResultInfo: CommonResultInfoBean? = null) {
    data class CommonResultInfoBean(val dataList: List<DataListBean>? = null) {
        data class DataListBean(val text: String? = null)
    }
}
