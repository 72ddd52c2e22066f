/*
 * Tab entry with a required name and an id defaulting to null.
 */
package com.calnetor.iia.fund.common.beans

data class OrgTabBean(
        val tabName: String,
        val tabId: String? = null
)
