// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this build from the app's calls;
// the library is not served by Maven Central. Playback hands on to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;

/**
 * The one video that plays at a time: the player that started last. Pause, resume, release,
 * mute and speed act on that player.
 */
public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYBaseVideoPlayer listener;
    private boolean needMute;
    private float speed = 1f;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Pauses the current video. */
    public static void onPause() {
        GSYBaseVideoPlayer player = INSTANCE.listener;
        if (player != null) {
            player.onVideoPause();
        }
    }

    /** Resumes the current video if it was paused. */
    public static void onResume() {
        GSYBaseVideoPlayer player = INSTANCE.listener;
        if (player != null) {
            player.onVideoResume();
        }
    }

    /** Makes the player the current one; a different player that was playing is stopped first. */
    public void setListener(GSYBaseVideoPlayer player) {
        if (listener != null && listener != player) {
            GSYBaseVideoPlayer old = listener;
            listener = null;
            old.releaseVideo();
        }
        listener = player;
    }

    public boolean isPlaying() {
        return listener != null && listener.isPlaying();
    }

    /** Stops the current video and frees its player. */
    public void releaseMediaPlayer() {
        GSYBaseVideoPlayer player = listener;
        listener = null;
        if (player != null) {
            player.releaseVideo();
        }
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (listener != null) {
            listener.applyPlaybackSettings();
        }
    }

    public float getSpeed() {
        return speed;
    }

    /** Playback speed (1 is normal); soundTouch (keeping the pitch) is not offered here. */
    public void setSpeed(float speed, boolean soundTouch) {
        this.speed = speed;
        if (listener != null) {
            listener.applyPlaybackSettings();
        }
    }

    /** Deletes the default video cache folder (videos given no cache path of their own). */
    public void clearAllDefaultCache(Context context) {
        deleteRecursively(new File(context.getCacheDir(), "video-cache"));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        if (file.exists()) {
            file.delete();
        }
    }
}
