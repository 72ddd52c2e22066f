/*
 * Same cover player as CoverVideo. It differs only in the layout it inflates, so that layout needs
 * the ids CoverVideo looks up.
 */
package com.calnetor.iia.video.widget.video

import android.content.Context
import android.util.AttributeSet
import com.calnetor.iia.video.R

/**
 *
 * 水平的视频播放布局
 */
class HorizontalVideoView : CoverVideo {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.video_horizontal_video_layout
    }
}
