/*
 * Every parameter has a default, so a no-argument constructor exists and fields missing from the
 * reply stay null, or 0 for cid.
 */
package com.calnetor.iia.report.common.bean

/**
 * The analysts the user follows (`mobile/whitelist/account/getAllContacts/v2`).
 */
data class AnalystNetBean(val contactList: List<ItemBean>? = null) {
    data class ItemBean(
        val cid: Long = 0L,
        val userRealName: String? = null,
        val orgName: String? = null,
        val portraitUrl: String? = null
    )
}
