package com.calnetor.iia.module_common.media

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import com.calnetor.common_bus.BusManager
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.media.data.AudioInfo
import com.calnetor.iia.module_common.media.data.AudioStateEnum
import com.calnetor.iia.module_common.media.event.AudioListChangeEvent
import com.calnetor.iia.module_common.media.service.AudioPlayerService
import com.google.gson.Gson

/**
 * The app's entry to the audio player: the first play starts AudioPlayerService with the playlist
 * and binds to it; later calls go through its binder. The service's messages are posted on the
 * app's bus (AudioPlayerEvent, AudioPlayerSeekEvent).
 */
object AudioPlayerManager {

    private var binder: AudioPlayerService.AudioPlayerBinder? = null

    private val client = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            msg.obj?.let { BusManager.getBus().post(it) }
        }
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            binder = (service as? AudioPlayerService.AudioPlayerBinder)?.also { it.client = client }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            binder = null
        }
    }

    /**
     * Plays [info] (the first item without one) of [playlist].
     */
    fun prepareAndPlay(playlist: List<AudioInfo>, info: AudioInfo? = null) {
        val index = info?.let { playlist.indexOf(it) }?.coerceAtLeast(0) ?: 0
        val service = binder
        if (service == null) {
            val context = Utils.getContext()
            val intent = Intent(context, AudioPlayerService::class.java)
                .putExtra("playlist", Gson().toJson(playlist))
                .putExtra("index", index)
            context.startService(intent)
            context.bindService(Intent(context, AudioPlayerService::class.java), connection, Context.BIND_AUTO_CREATE)
            return
        }
        // Another list: what plays now stops, so the same place in the new list is prepared anew.
        if (service.playlist() != playlist) {
            service.stop()
            refreshPlaylist(playlist)
        }
        service.prepareAndPlay(index)
    }

    fun refreshPlaylist(list: List<AudioInfo>?) {
        val service = binder ?: return
        if (list != null && service.refreshPlaylist(list)) {
            BusManager.getBus().post(AudioListChangeEvent())
        }
    }

    fun playlist(): List<AudioInfo>? = binder?.playlist()

    fun currentPlaying(): AudioInfo? = binder?.currentPlaying()

    fun currentState(): AudioStateEnum = binder?.currentState() ?: AudioStateEnum.IDLE

    fun currentLength(): Int = binder?.currentLength() ?: 0

    fun pausePosition(): Int = binder?.pausePosition() ?: 0

    fun isFirst(): Boolean = binder?.isFirst() ?: false

    fun isLast(): Boolean = binder?.isLast() ?: false

    fun pause() {
        binder?.pause()
    }

    fun resume() {
        binder?.resume()
    }

    fun stop() {
        binder?.stop()
    }

    fun next() {
        binder?.next()
    }

    fun prev() {
        binder?.prev()
    }

    fun seekToProgress(progress: Int) {
        binder?.seekToProgress(progress)
    }

    fun setSpeed(speed: Float) {
        binder?.setSpeed(speed)
    }

    /**
     * Ends the service (it reports SERVICE_SUSPEND first) and drops the binding.
     */
    fun stopService() {
        val service = binder ?: return
        binder = null
        service.stopService()
        Utils.getContext().unbindService(connection)
    }
}
