/*
 * Builds the clue box's cells with no header view. Each new cell holder is given track info made
 * from its position, the bean's clueId as text and the bean's requestId, so later tracking on that
 * cell can report them.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.clue

import android.content.Context
import android.view.View

import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.common.beans.FeedClueViewBean
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView
import com.calnetor.irr.gongyong.modules.globalsearch.track.BlockCellTrackInfo

class FeedClueView(private val context: Context) : BaseClickListView<FeedClueViewBean, FeedClueViewHolder>(context) {
    override fun createHeadView(): View? {
        return null
    }

    override fun afterCellViewHoldCreated(view_hold: FeedClueViewHolder?) {

    }

    override fun createCellViewHold(postion: Int, data: FeedClueViewBean?): FeedClueViewHolder {
        return FeedClueViewHolder(context).apply {
            // When data is null, both the clue id and the request id in the track info are null.
            this.injectSearchInfo(BlockCellTrackInfo(postion, data?.clueId?.toString(), data?.requestId))
        }
    }
}
