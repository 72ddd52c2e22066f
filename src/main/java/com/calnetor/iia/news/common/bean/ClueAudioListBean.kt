package com.calnetor.iia.news.common.bean

/**
 * A page of a clue column's audios (whitelist/audio/list): the audios in playing order, the
 * column sold as goods, and the server's page position.
 */
class ClueAudioListBean {
    var list: List<ClueAudioBean>? = null
    var goodsInfo: GoodsInfo? = null
    var pageNow: Int? = null
    var pageCount: Int? = null

    /** One clue audio: its feed id, whether it is free or free to preview, and the media. */
    class ClueAudioBean {
        var id: Long? = null
        var free: Boolean? = null
        var freePreview: Boolean? = null
        var media: Media? = null
    }

    /** The audio file: the feed it came from, its address and its name. */
    class Media {
        var originId: String? = null
        var url: String? = null
        var name: String? = null
    }

    /** The column the audios belong to, as the player shows it. */
    class GoodsInfo {
        var id: Long? = null
        var goodsId: Long? = null
        var type: Int? = null
        var name: String? = null
        var logo: String? = null
        var summary: String? = null
        var cover: String? = null
        var free: Boolean? = null
        var ordered: Boolean? = null
        var shelvesTime: Long? = null
    }
}
