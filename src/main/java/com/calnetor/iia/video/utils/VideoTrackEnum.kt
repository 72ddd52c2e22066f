/*
 * Lists video tracking categories, each carrying its string type value.
 */
package com.calnetor.iia.video.utils

enum class VideoTrackEnum(val type: String) {
    NORMAL_FEED("feed"),
    SELF_VIDEO("self_video"),
    THIRD_VIDEO("third_video")
}
