package com.calnetor.iia.module_common.media.data

/**
 * An audio that an H5 page asks to play (its url, type, origin id, name and the page it comes from).
 */
data class RobotAudioInfo(
    val url: String,
    val type: Long,
    val originId: Long,
    val name: String,
    val sourceUrl: String
) {
    fun toAudioInfo(): AudioInfo = AudioInfo(url, "", name, "", true, fromUrl = sourceUrl)
}
