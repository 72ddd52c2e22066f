/*
 * Immutable record of one item's fields; readTime, readTimestamp and style are typed Any, so
 * callers must cast them before use.
 */
package com.calnetor.irr.my.common.service.webmail.bean

data class New(
    val content: String,
    val id: Int,
    val mailType: Int,
    val readTime: Any,
    val readTimestamp: Any,
    val receiveTime: String,
    val receiveTimestamp: Long,
    val sender: Int,
    val status: String,
    val style: Any,
    val subject: String,
    val url: String
)
