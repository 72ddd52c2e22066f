/*
 * Holds a column record whose fields all default to null when absent.
 */
package com.calnetor.iia.video.net.bean

data class Column(
    val id: Long? = null,
    val name: String? = null,
    val goodsId: Long? = null,
    val audioType: Int? = null,
    val columnType: Int? = null,
    val type: Int? = null
)
