/*
 * Lists the playback speeds, each with its button label and rate multiplier; declaration order
 * gives the index both dialogs map their buttons to.
 */
package com.calnetor.iia.video.fullscreen.dialog

enum class VideoSpeedEnum(val intro: String, val speed: Float) {
    SPEED_0_5("0.5x", 0.5F),
    SPEED_1_0("1.0x", 1F),
    SPEED_1_25("1.25x", 1.25F),
    SPEED_1_5("1.5x", 1.5F),
    SPEED_2_0("2.0x", 2F),
}
