package com.calnetor.iia.module_common.media.data

import android.media.MediaPlayer
import android.os.Message
import com.calnetor.iia.module_common.media.event.AudioPlayerEvent
import com.calnetor.iia.module_common.media.event.AudioPlayerSeekEvent

/**
 * The messages AudioPlayerService sends to its bound client: each carries the event to post on
 * the bus in [Message.obj] (a state change, or a progress tick for [WHAT_SEEK]).
 */
object AudioPlayerConn {
    const val WHAT_STATE = 1
    const val WHAT_SEEK = 2

    fun prepared(mp: MediaPlayer, info: AudioInfo) = state(AudioStateEnum.PREPARED, mp, info)
    fun playing(mp: MediaPlayer, info: AudioInfo) = state(AudioStateEnum.PLAYING, mp, info)
    fun paused(mp: MediaPlayer, info: AudioInfo) = state(AudioStateEnum.PAUSED, mp, info)
    fun stopped(mp: MediaPlayer, info: AudioInfo) = state(AudioStateEnum.STOPPED, mp, info)
    fun idle(mp: MediaPlayer, info: AudioInfo) = state(AudioStateEnum.IDLE, mp, info)
    fun locked(mp: MediaPlayer, info: AudioInfo) = state(AudioStateEnum.LOCKED, mp, info)
    fun suspend(mp: MediaPlayer, info: AudioInfo) = state(AudioStateEnum.SERVICE_SUSPEND, mp, info)

    fun seek(mp: MediaPlayer, info: AudioInfo): Message =
        Message.obtain(null, WHAT_SEEK, AudioPlayerSeekEvent(position(mp), duration(mp)))

    private fun state(state: AudioStateEnum, mp: MediaPlayer, info: AudioInfo): Message =
        Message.obtain(null, WHAT_STATE, AudioPlayerEvent(state, info, position(mp), duration(mp)))

    // A player that is idle or in error has no position or duration.
    private fun position(mp: MediaPlayer): Int = try { mp.currentPosition } catch (e: IllegalStateException) { 0 }

    private fun duration(mp: MediaPlayer): Int = try { mp.duration } catch (e: IllegalStateException) { 0 }
}
