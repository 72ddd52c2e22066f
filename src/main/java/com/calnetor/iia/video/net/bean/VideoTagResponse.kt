package com.calnetor.iia.video.net.bean

/**
 * 视频模块 ownPrograms(资讯视频,我的节目)  morePrograms(更多节目)
 */
data class VideoTagResponse(
    val morePrograms: MutableList<VideoTabBean>? = null,
    val ownPrograms: MutableList<TagBean>? = null
)
