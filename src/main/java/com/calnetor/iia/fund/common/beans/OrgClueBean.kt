/*
 * Nullable feed item; publishTimeStr and titleStr are body properties, so copy resets them and
 * equality ignores them.
 */
package com.calnetor.iia.fund.common.beans

data class OrgClueBean(
        val columnName: String?,
        val content: String?,
        val contentText: String?,
        val contentType: Int?,
        val feedId: Long?,
        val free: Boolean?,
        val publishTime: Long?,
        val title: String?,
        val imgUrls: List<String>?) {

    var publishTimeStr: String? = ""
    var titleStr: CharSequence? = ""

}
