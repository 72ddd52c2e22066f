package com.calnetor.iia.search.v2.common.info.video

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.search.v2.common.SearchItemEnum

/**
 * A live show found by the video search: its list picture and host's picture, highlighted title,
 * start time, whether it is on now, has a trailer, and whether the user booked it (the booking
 * button changes it).
 */
class LiveItemInfo(
    val liveId: Long?,
    val listImage: String?,
    val title: CharSequence,
    val headImage: String,
    val time: String,
    val living: Boolean,
    booked: Boolean,
    val hasTrailer: Boolean
) : MultiItemEntity {

    private var isBooked = booked

    val booked: Boolean
        get() = isBooked

    fun setBooked(booked: Boolean) {
        isBooked = booked
    }

    /** The live show's page (as the report home's live entry opens it); null without an id. */
    val liveUrl: String?
        get() = liveId?.let { CommonConfig.INSTANCE.mRobotWebBaseUrl + "/rrpactivity/live?id=$it&needShare=1" }

    override fun getItemType() = SearchItemEnum.LIVE_ITEM.ordinal
}
