/*
 * Holds one analyst's profile as parsed from a response; every field has a default, so absent
 * values become empty strings, zero or false.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.v2

/**
 * Only follow is var, so follow state can change after loading.
 */
data class AnalystNewBean(
    val authorName: String = "",
    val authorResume: String = "",
    val certificate: String = "",
    val education: String = "",
    val email: String = "",
    var follow: Boolean = false,
    val followNum: Int = 0,
    val id: Long = 0,
    val isCelebrity: Boolean = false,
    val isNewFortune: Boolean = false,
    val organization: String = "",
    val portraitUrl: String = "",
    val position: String = "",
    val telephone: String = "",
    val wechatID: String = ""
)
