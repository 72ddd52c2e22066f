/*
 * Holds a goods record; every field is nullable, and publishTime stays a raw String.
 */
package com.calnetor.iia.video.net.bean

data class Goods(
    val feedId: Long? = null,
    val goodsId: Long? = null,
    val logo: String? = null,
    val name: String? = null,
    val originId: Long? = null,
    val publishTime: String? = null,
    val status: Int? = null,
    val type: String? = null
)
