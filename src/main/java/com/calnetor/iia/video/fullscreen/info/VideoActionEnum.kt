package com.calnetor.iia.video.fullscreen.info

/**
 * Kinds of user action on a full-screen video item; AUTO_PLAY_COMPLETED marks playback ending on
 * its own.
 */
enum class VideoActionEnum {
    //分享
    SHARE_ACTION,

    //点赞
    LIKE_ACTION,

    //详情
    DETAIL_ACTION,

    //倍速
    SPEED_ACTION,

    //相关商品
    RELATED_GOODS_ACTION,

    //播放视频
    PLAY_ACTION,

    //自动播放完成
    AUTO_PLAY_COMPLETED
}
