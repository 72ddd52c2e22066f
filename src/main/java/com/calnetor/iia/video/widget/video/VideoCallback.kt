/*
 * Supplies an empty body for each VideoAllCallBack method from GSYVideoPlayer, so a subclass or
 * anonymous object can override only the player events it handles while the others are ignored.
 * Each method receives the media url and any extra objects the player passes, and does nothing
 * with them.
 */
package com.calnetor.iia.video.widget.video

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

/**
 * The class is open and has no state, so one instance can be shared or extended freely. Overriding
 * any method here does not need a super call, because each base body is empty.
 */
open class VideoCallback: VideoAllCallBack {
    override fun onStartPrepared(url: String?, vararg objects: Any?) {
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
    }

    override fun onClickStartIcon(url: String?, vararg objects: Any?) {
    }

    override fun onClickStartError(url: String?, vararg objects: Any?) {
    }

    override fun onClickStop(url: String?, vararg objects: Any?) {
    }

    override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
    }

    override fun onClickResume(url: String?, vararg objects: Any?) {
    }

    override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
    }

    override fun onClickSeekbar(url: String?, vararg objects: Any?) {
    }

    override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
    }

    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
    }

    override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {
    }

    override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {
    }

    override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {
    }

    override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {
    }

    override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {
    }

    /**
     * Playback errors are dropped here unless a subclass overrides this method, so any error
     * handling or reporting must be added in a subclass.
     */
    override fun onPlayError(url: String?, vararg objects: Any?) {
    }

    override fun onClickStartThumb(url: String?, vararg objects: Any?) {
    }

    override fun onClickBlank(url: String?, vararg objects: Any?) {
    }

    override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {
    }

    /**
     * Left empty like the rest. A listener that needs to know about both onAutoComplete and
     * onComplete must override each one separately.
     */
    override fun onComplete(url: String?, vararg objects: Any?) {
    }

}
