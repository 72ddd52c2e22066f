// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this build from the app's calls;
// the library is not served by Maven Central. Playback hands on to android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.utils;

/** How the picture is drawn. Here it is always drawn on one surface view, reported as TEXTURE:
 *  the cover stays until the first frame is shown. */
public class GSYVideoType {

    public static final int TEXTURE = 0;

    private GSYVideoType() {
    }

    public static int getRenderType() {
        return TEXTURE;
    }
}
