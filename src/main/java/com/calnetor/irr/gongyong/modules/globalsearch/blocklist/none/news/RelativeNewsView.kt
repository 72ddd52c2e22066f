/*
 * List view for the related-news card. It has no header, and each cell gets a
 * RelativeNewsViewHolder with tracking info (position, bean id, request id) injected when the
 * holder is created.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.news

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.RelativeAnnounceAndNewBean
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView
import com.calnetor.irr.gongyong.modules.globalsearch.track.BlockCellTrackInfo

@SuppressLint("ViewConstructor")
class RelativeNewsView constructor(private val context:Context) :BaseClickListView<RelativeAnnounceAndNewBean, RelativeNewsViewHolder>(context){

    override fun afterCellViewHoldCreated(viewHold: RelativeNewsViewHolder?) {
    }

    override fun createHeadView(): View? {
        return null
    }

    override fun createCellViewHold(postion: Int, data: RelativeAnnounceAndNewBean?): RelativeNewsViewHolder {
        return RelativeNewsViewHolder(context).apply {
            // A null bean gives null id and requestId in the tracking info instead of failing.
            injectSearchInfo(BlockCellTrackInfo(postion, data?.id?.toString(), data?.requestId))
        }
    }

}
