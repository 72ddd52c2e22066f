package com.calnetor.iia.video.utils

import android.content.Context
import android.media.AudioManager

/**
 * The media volume on a 0-100 scale, read from and written to the system's music stream.
 */
class AudioManagerHelper(context: Context) {

    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val maxVolume: Int
        get() = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    /** The current media volume, 0-100. */
    fun get100CurrentVolume(): Int {
        val max = maxVolume
        if (max <= 0) return 0
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max
    }

    /** Sets the media volume from a 0-100 value (clamped). */
    fun setVoice100(voice: Int) {
        val value = voice.coerceIn(0, 100)
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(value * maxVolume / 100f), 0)
    }
}
