package com.calnetor.iia.module_common.media.data

/**
 * One item of the playlist. The service gets the playlist as JSON (Gson), so two items with the
 * same content are equal; [index] is the item's place in the service's playlist and is left out
 * of equality.
 */
data class AudioInfo(
    var source: String,
    var cover: String,
    var title: String,
    var artist: String,
    var unlocked: Boolean,
    var free: Boolean = true,
    var freePreview: Boolean = true,
    var fromUrl: String = ""
) {
    var index: Int = 0
}
