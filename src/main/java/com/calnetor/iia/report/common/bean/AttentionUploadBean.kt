package com.calnetor.iia.report.common.bean

/**
 * The body of a follow request for an analyst (`mobile/account/attentToAAnalyst`).
 */
data class AttentionUploadBean(val id: Long, val authorName: String?, val orgName: String?)
