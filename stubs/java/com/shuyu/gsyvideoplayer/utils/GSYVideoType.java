// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this build from the app's calls;
// the library is not served by Maven Central. Playback hands on to android.widget.VideoView.
package com.shuyu.gsyvideoplayer.utils;

/** How the picture is drawn. Here the picture is always drawn by a VideoView, reported as TEXTURE:
 *  the cover stays until the first frame is shown. */
public class GSYVideoType {

    public static final int TEXTURE = 0;

    private GSYVideoType() {
    }

    public static int getRenderType() {
        return TEXTURE;
    }
}
