/*
 * Supplies the list view for the column card, with no header view. It creates one
 * FeedColumnViewHolder per cell and injects a BlockCellTrackInfo built from the position, column
 * id and request id. The holder later places that info as its root view's tag.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.column

import android.content.Context
import android.view.View
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.common.beans.FeedColumnViewBean
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView
import com.calnetor.irr.gongyong.modules.globalsearch.track.BlockCellTrackInfo

class FeedColumnView(private val context: Context) : BaseClickListView<FeedColumnViewBean, FeedColumnViewHolder>(context) {
    override fun createHeadView(): View? {
        return null
    }

    override fun afterCellViewHoldCreated(view_hold: FeedColumnViewHolder?) {}

    override fun createCellViewHold(postion: Int, data: FeedColumnViewBean?): FeedColumnViewHolder {
        val feedColumnViewHolder = FeedColumnViewHolder(context)
        // When data is null, the track info carries null for both the id and the request id.
        feedColumnViewHolder.injectSearchInfo(BlockCellTrackInfo(postion, data?.columnId?.toString(), data?.requestId))
        return feedColumnViewHolder
    }
}
