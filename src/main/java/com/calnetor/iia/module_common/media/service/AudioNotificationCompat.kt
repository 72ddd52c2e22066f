/*
 * Builds and posts the media-player notification for the current track, with a compact layout and
 * an expanded layout that adds a previous button. buildNotification reads track and playback state
 * from AudioPlayerManager, fills both RemoteViews through initRemoteViews, and wires each button
 * to a broadcast PendingIntent. The cover comes from a one-entry cache; on a cache miss it is
 * fetched asynchronously with Glide. When the fetch finishes, updateNotification reposts the
 * notification, which calls buildNotification again and now hits the cache. removeNotification
 * bumps removeCount so that fetches already in flight do not bring a removed notification back.
 */
package com.calnetor.iia.module_common.media.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.media.AudioPlayerManager
import com.calnetor.iia.module_common.media.data.AudioInfo
import com.calnetor.iia.module_common.media.data.AudioStateEnum

class AudioNotificationCompat(private val context: Context) {

    /**
     * Only ever reset here, and only when the context is a Service; it is otherwise left to
     * outside code.
     */
    var hasInit = false
    val notificationId = 666
    // 已加载封面的地址和图片
    private var coverPair: Pair<String, Bitmap>? = null
    // Counts removals, so a cover load started before a removal does not repost the notification
    private var removeCount = 0
    /**
     * Lazy, so the system service is looked up on first use rather than at construction.
     */
    private val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }


    /**
     * The channel id must match the one passed to NotificationCompat.Builder in buildNotification.
     * IMPORTANCE_LOW is used so the notification appears without sound.
     */
    fun createChannel() {
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "player_channel",
                "\u841d\u535c\u6295\u7814",
                NotificationManager.IMPORTANCE_LOW
            )
        )
    }

    /**
     * Runs both on the first post and again from the Glide callback, so it must cope with being
     * called repeatedly for the same track.
     */
    fun buildNotification(): Notification {
        val playingInfo = AudioPlayerManager.currentPlaying()
        val coverUrl = playingInfo?.cover ?: ""
        val playerLayout = RemoteViews(context.packageName, R.layout.common_notification_player_layout)
        initRemoteViews(playerLayout, playingInfo, true)

        val playerLayoutMini = RemoteViews(context.packageName, R.layout.common_notification_player_layout_mini)
        initRemoteViews(playerLayoutMini, playingInfo, false)

        // A load is needed when nothing is cached or the cached URL differs. For example, if ("a",
        // bmp) is cached and the current cover is "a", the cached bitmap is used; if the cover is
        // "b", a fetch starts and this build goes out without a cover.
        val needLoadPic = coverPair?.first.isNullOrEmpty() || coverPair?.first != coverUrl
        if (!needLoadPic) {
            coverPair?.second?.let {
                playerLayout.setImageViewBitmap(R.id.ivPlayerCover, it)
                playerLayoutMini.setImageViewBitmap(R.id.ivPlayerCover, it)
            }
        } else {
            // The URL and removal count are captured now, because the callback fires later, when
            // the track or removeCount may have changed.
            val tempUrl = coverUrl
            val tempRemoveCount = removeCount
            Glide.with(Utils.getContext())
                .asBitmap()
                .load(coverUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?){
                        // Caches the bitmap, then rebuilds unless the notification was removed since
                        // the load started. On the rebuild the URL matches and the
                        // bitmap is set directly, so no second load is started.
                        coverPair = Pair(tempUrl, resource)
                        if (tempRemoveCount == removeCount) {
                            updateNotification()
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
        // The compact layout is the normal content and the full layout is the expanded view. The
        // notification is not ongoing, so the user can dismiss it.
        return NotificationCompat.Builder(context, "player_channel")
            .setSmallIcon(R.drawable.common_ic_share_logo)
            .setOngoing(false)
            .setContent(playerLayoutMini)
            .setCustomBigContentView(playerLayout)
            .build()
    }

    /**
     * Incrementing first makes any pending cover callback see a mismatched count and skip
     * reposting.
     */
    fun removeNotification() {
        removeCount++
        (context as? Service)?.apply {
            hasInit = false
            stopForeground(true)
        }

        notificationManager.cancel(notificationId)
    }

    /**
     * Reposting under the same notificationId replaces the existing notification instead of adding
     * a second one.
     */
    fun updateNotification() {
        notificationManager.notify(notificationId, buildNotification())
    }

    private fun recycleBitmap() {
        coverPair?.second?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
            coverPair = null
        }
    }

    /**
     * Every intent shares request code 1 but has a different action, and intents that differ by
     * action count as distinct, so each button keeps its own PendingIntent.
     */
    private fun getPendingIntent(action: String): PendingIntent {
        // FLAG_IMMUTABLE is added only where the platform defines it, from API 23 (M) onward.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(
                context,
                1,
                Intent(action),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                1,
                Intent(action),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Both layouts are filled from the same player state, so their icons match. hasPreviousBtn is
     * true only for the expanded layout.
     */
    private fun initRemoteViews(remoteViews: RemoteViews, info: AudioInfo?, hasPreviousBtn: Boolean) {
        val isPlaying = AudioPlayerManager.currentState() == AudioStateEnum.PLAYING
        val isFirst = AudioPlayerManager.isFirst()
        val isLast = AudioPlayerManager.isLast()
        remoteViews.setTextViewText(R.id.tvPlayerTitle, info?.title ?: "\u841d\u535c\u6295\u7814")
        remoteViews.setImageViewResource(
            R.id.ivPlayerNext,
            if (isLast) R.drawable.common_ic_notification_player_next_disable
            else R.drawable.common_ic_notification_player_next_enable
        )
        remoteViews.setImageViewResource(
            R.id.ivPlayerPlay,
            if (isPlaying) R.drawable.common_ic_notification_player_pause
            else R.drawable.common_ic_notification_player_play
        )

        // 下一首
        remoteViews.setOnClickPendingIntent(R.id.ivPlayerNext, getPendingIntent("com.calnetor.player.next"))

        // 播放/暂停
        remoteViews.setOnClickPendingIntent(R.id.ivPlayerPlay, getPendingIntent("com.calnetor.player.play"))

        // 关闭通知
        remoteViews.setOnClickPendingIntent(R.id.ivPlayerClose, getPendingIntent("com.calnetor.player.remove"))

        // The compact layout gets no previous icon and no click handler, so it shows only next,
        // play/pause and close.
        if (hasPreviousBtn) {
            // 上一首
            remoteViews.setImageViewResource(
                R.id.ivPlayerPrevious,
                if (isFirst) R.drawable.common_ic_notification_player_previous_disable
                else R.drawable.common_ic_notification_player_previous_enable
            )

            remoteViews.setOnClickPendingIntent(
                R.id.ivPlayerPrevious,
                getPendingIntent("com.calnetor.player.previous")
            )
        }
    }
}
