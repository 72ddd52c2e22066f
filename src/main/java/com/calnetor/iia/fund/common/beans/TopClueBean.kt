/*
 * Holds raw feed fields; publishTimeStr starts empty until OrgTopInfoBean's init formats
 * publishTime.
 */
package com.calnetor.iia.fund.common.beans

data class TopClueBean(
    val content: String?,
    val contentText: String?,
    val contentType: Int?,
    val description: String?,
    val feedId: Long?,
    val publishTime: Long?,
    val title: String?

) {
    var publishTimeStr: String = ""
}
