package com.calnetor.iia.module_common.media.event

/**
 * A progress tick while playing (posted on the bus): position and length in ms.
 */
class AudioPlayerSeekEvent(val currentPosition: Int, val duration: Int)
