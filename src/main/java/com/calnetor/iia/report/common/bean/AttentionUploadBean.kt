package com.calnetor.iia.report.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The body of a follow request for an analyst (`mobile/account/attentToAAnalyst`): the analyst's
 * id, name (sent as authorName) and organisation.
 */
data class AttentionUploadBean(
    val id: Long,
    @SerializedName("authorName") val name: String?,
    val orgName: String?
)
