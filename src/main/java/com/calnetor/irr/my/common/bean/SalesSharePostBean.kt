/*
 * Request body sent when a sales share is recorded; every field is required.
 */
package com.calnetor.irr.my.common.bean

data class SalesSharePostBean(
    val originId: String, //原始内容id
    val requestId: String,
    val serviceKey: String,
    val type: Int
)
