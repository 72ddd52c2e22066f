package com.calnetor.iia.module_common.media.event

/**
 * The playlist was refreshed (posted on the bus); read it from AudioPlayerManager.playlist().
 */
class AudioListChangeEvent
