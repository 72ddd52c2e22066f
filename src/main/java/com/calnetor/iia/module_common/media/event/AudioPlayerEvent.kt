package com.calnetor.iia.module_common.media.event

import com.calnetor.iia.module_common.media.data.AudioInfo
import com.calnetor.iia.module_common.media.data.AudioStateEnum

/**
 * The player's state changed (posted on the bus), with the item and its position and length in ms.
 */
class AudioPlayerEvent(
    val audioState: AudioStateEnum,
    val audioInfo: AudioInfo,
    val currentPosition: Int,
    val duration: Int
)
