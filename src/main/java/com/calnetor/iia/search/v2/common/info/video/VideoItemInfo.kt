package com.calnetor.iia.search.v2.common.info.video

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.search.v2.clue.model.ClueResultModel
import com.calnetor.iia.search.v2.common.SearchItemEnum

/**
 * A video (a clue of video content) found by the video search: its feed, highlighted title,
 * picture, column (the source) and time; participantList holds the stocks it names (type 1),
 * productList its other subjects (types 2 to 6), each as (plain name, target). The row reads the
 * same values by the names below.
 */
class VideoItemInfo(
    val videoId: Long,
    val title: CharSequence,
    val listImage: String,
    val videoSrc: String,
    val videoSrcId: Long,
    val time: String,
    val contentType: Int?,
    val participantList: List<Pair<String, ClueResultModel.TargetModel>>,
    val productList: List<Pair<String, ClueResultModel.TargetModel>>
) : MultiItemEntity {

    val feedId: Long?
        get() = videoId

    val columnId: Long
        get() = videoSrcId

    val author: String
        get() = videoSrc

    val imgUrl: String
        get() = listImage

    val stocks: List<Pair<String, ClueResultModel.TargetModel>>
        get() = participantList

    val tags: List<Pair<String, ClueResultModel.TargetModel>>
        get() = productList

    override fun getItemType() = SearchItemEnum.VIDEO_ITEM.ordinal
}
