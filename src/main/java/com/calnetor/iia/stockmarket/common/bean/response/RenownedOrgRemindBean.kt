/*
 * Pairs an org id with a reminder text, both nullable and read from JSON.
 */
package com.calnetor.iia.stockmarket.common.bean.response

import com.google.gson.annotations.SerializedName

data class RenownedOrgRemindBean(
        @SerializedName("orgId")
        var orgId: Int?,
        @SerializedName("content")
        var content: String?
)
