/*
 * Lets an implementer expose its player, which may be null.
 */
package com.calnetor.iia.video.widget.video

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

interface IVideoView {

    val videoPlayer: GSYBaseVideoPlayer?
}
