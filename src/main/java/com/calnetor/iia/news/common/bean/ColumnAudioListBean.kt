package com.calnetor.iia.news.common.bean

import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean

/**
 * The column whose audios the player plays: the column, the goods type it is sold as, and its
 * audio feed items in playing order.
 */
class ColumnAudioListBean {
    var column: FeedColumnBean? = null
    var goodsType: Int = 1
    var audios: List<FeedListBean.DataBean.ListBean>? = null
}
