/*
 * Describes one media item; all fields are nullable and default to null, so partial data still
 * builds.
 */
package com.calnetor.iia.video.net.bean

data class Media(
    val duration: Long? = null,
    val height: Int? = null,
    val name: String? = null,
    val originId: String? = null,
    val size: Int? = null,
    val type: Int? = null,
    val url: String? = null,
    val width: Int? = null
)
