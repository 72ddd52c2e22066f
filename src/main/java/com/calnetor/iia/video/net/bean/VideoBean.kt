/*
 * Holds one video item with nested column, media and goods objects, image URLs and a thumbs-up
 * state.
 */
package com.calnetor.iia.video.net.bean

/**
 * Every field is nullable and defaults to null, so a caller must check each value before use.
 */
data class VideoBean(
    val id: Long? = null,
    val nextId: Long? = null,
    val contentType: Int? = null,
    val title: String? = null,
    val link: String? = null,
    val insertTime: String? = null,
    val updateTime: String? = null,
    val clickNum: Long? = null,
    val roboColumn: Column? = null,
    val roboColumnId: Long? = null,
    val tag: String? = null,
    val media: Media? = null,
    val imgUrls: MutableList<String>? = null,
    val relatedGoods: Goods? = null,
    val isThumbsUp: Boolean? = null,
    val thumbsUpCount: Int? = null
)
