/*
 * Chooses which list item's video should autoplay after RecyclerView scrolling. onScroll records
 * the visible window, and playVideo scans the visible children for a fully shown playId view, then
 * posts a PlayRunnable with a 400 ms delay on a handler shared by all helpers. When it runs, the
 * player starts only if its vertical centre lies within rangeTop..rangeBottom on screen and the
 * device is on Wi‑Fi, and then startPlayBlock is called. playVideo finds nothing until onScroll
 * has set visibleCount.
 */
package com.calnetor.iia.video.utils

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.iia.video.widget.video.IVideoView
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

class ScrollCalculatorHelper(private var playId: Int, private var rangeTop: Int, private var rangeBottom: Int) {

    private var gsyBaseVideoPlayer: GSYBaseVideoPlayer? = null
    private var runnable: PlayRunnable? = null

    /**
     * Called after each start that passes the network check in startPlayLogic.
     */
    var startPlayBlock: (() ->Unit)? = null

    private var firstVisible: Int = 0
    private var lastVisible: Int = 0
    private var visibleCount: Int = 0

    companion object {
        /**
         * Shared by all instances; each helper removes only its own pending play.
         */
        private val playHandler = Handler()
    }

    fun onScrollStateChanged(view: RecyclerView?, scrollState: Int) {
        // 停止的时候
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view)
        }
    }

    fun onScroll(view: RecyclerView?, firstVisibleItem: Int, lastVisibleItem: Int, visibleItemCount: Int) {
        // Playback is attempted only when the first visible item equals the one from the previous
        // call; any other call just records the new window.
        if (firstVisible == firstVisibleItem) {
            this.firstVisible = firstVisibleItem
            this.lastVisible = lastVisibleItem
            this.visibleCount = visibleItemCount
            playVideo(view)
            return
        }
        this.firstVisible = firstVisibleItem
        this.lastVisible = lastVisibleItem
        this.visibleCount = visibleItemCount
    }

    /** 播放 */
    fun playVideo(view: RecyclerView?) {
        // Locks on the class object, so all helper instances go through one lock.
        synchronized(ScrollCalculatorHelper::class.java) {
            val player = getPlayVideo(view)
            // Only a player whose state is 0 or 7 is scheduled; any other state leaves the pending
            // play untouched.
            val needPlay = player?.currentPlayer?.currentState == 0 ||
                    player?.currentPlayer?.currentState == 7
            LogUtils.i("AUTO_PLAY playVideo player=$player, needPlay=$needPlay, state=${player?.currentPlayer?.currentState}")
            if (player != null && needPlay) {
                runnable?.let {
                    val lastPlayer = it.gsyBaseVideoPlayer
                    // A second request for the player already pending keeps that pending play.
                    if (lastPlayer == player) {
                        return
                    }
                    // A different player replaces the pending one, so each helper queues at most
                    // one delayed start.
                    playHandler.removeCallbacks(it)
                    runnable = null
                }
                val playRunnable = PlayRunnable(player)
                runnable = playRunnable
                playHandler.postDelayed(playRunnable, 400)
            }
        }
    }

    private fun getPlayVideo(view: RecyclerView?): GSYBaseVideoPlayer? {
        view ?: return null
        val layoutManager = view.layoutManager
        // Indices are child positions within the layout manager, not adapter positions.
        for (i in 0 until visibleCount) {
            val params = layoutManager!!.getChildAt(i)
            val playerView = params?.findViewById<View>(playId)
            if (playerView != null) {
                val rect = Rect()
                playerView.getLocalVisibleRect(rect)

                val videoHeight = playerView.height
                // 播放视频区域完全可见
                if (rect.top == 0 && rect.bottom == videoHeight) {
                    gsyBaseVideoPlayer = when {
                        playerView is IVideoView -> (playerView as IVideoView).videoPlayer
                        playerView is GSYBaseVideoPlayer -> playerView
                        else -> null
                    }
                }
                LogUtils.i("AUTO_PLAY getPlayVideo i=$i, player=${gsyBaseVideoPlayer}")

            }
        }
        return gsyBaseVideoPlayer
    }

    fun getCurrPlayVideo(): GSYBaseVideoPlayer? {
        return gsyBaseVideoPlayer
    }

    fun startPlayLogic(gsyBaseVideoPlayer: GSYBaseVideoPlayer, context: Context) {
        LogUtils.i("AUTO_PLAY startPlayLogic")
        if (NetworkUtils.isAvailable(context) && NetworkUtils.isWifiConnected(context)) {
            gsyBaseVideoPlayer.startPlayLogic()
            startPlayBlock?.invoke()
        }
    }

    inner class PlayRunnable(var gsyBaseVideoPlayer: GSYBaseVideoPlayer?) : Runnable {
        override fun run() {
            // Clears the slot only if it still holds this runnable, so a newer pending play is not
            // lost.
            if (runnable === this) {
                runnable = null
            }
            gsyBaseVideoPlayer?.let {

                val location = IntArray(2)
                it.getLocationOnScreen(location)

                // Screen Y of the player's centre. For example, a top at 300 with height 200 gives
                // 400, which plays when rangeTop ≤ 400 ≤ rangeBottom.
                val playViewY = location[1] + it.height / 2

                if (playViewY in rangeTop..rangeBottom) {
                    // 播放器中心位于播放区域内
                    startPlayLogic(it, it.context)
                }

            }

        }
    }


}
