// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this build from the app's calls;
// the library is not served by Maven Central. Playback hands on to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/** Player log lines. */
public class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    private Debuger() {
    }

    public static void printfLog(String log) {
        Log.i(TAG, String.valueOf(log));
    }

    public static void printfError(String log) {
        Log.e(TAG, String.valueOf(log));
    }
}
