/*
 * Groups four required non-null values: userid, a Long ts, tickname and avatar.
 */
package com.calnetor.iia.video.net.bean

data class PolyvSignPostBean(
    val userid: String,
    val ts: Long,
    val tickname: String,
    val avatar: String
)
