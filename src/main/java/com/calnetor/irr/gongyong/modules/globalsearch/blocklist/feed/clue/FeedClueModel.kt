/*
 * Holds the clue results the presenter stores after each search and serves them to the list box;
 * until they arrive, each call gets a new empty list.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.clue

import android.content.Context

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.common.beans.FeedClueViewBean
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel

import java.util.ArrayList

class FeedClueModel(context: Context) : BaseModel(context), IBoxModelInterfaces.IBoxListModel<FeedClueViewBean> {

    /**
     * Null before the first successful response; replaced whole by the presenter's onNext, even
     * with an empty list.
     */
    var clueSearchData: MutableList<FeedClueViewBean>? = null

    override fun getInfoList(): MutableList<FeedClueViewBean> {
        return clueSearchData ?: ArrayList()
    }

    override fun getMoreEnable(): Boolean = true
}
