package com.calnetor.iia.module_common.media.data

/**
 * The player's states, as AudioPlayerService reports them.
 */
enum class AudioStateEnum {
    IDLE,
    PREPARED,
    PLAYING,
    PAUSED,
    STOPPED,
    LOCKED,
    SERVICE_SUSPEND
}
