/*
 * Holds the column results that FeedColumnPresenter stores and hands them to the list base class.
 * It returns an empty list until they arrive, and it never offers a load-more action.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.column

import android.content.Context
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.common.beans.FeedColumnViewBean
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel

class FeedColumnModel(context: Context) : BaseModel(context), IBoxModelInterfaces.IBoxListModel<FeedColumnViewBean> {
    var columnList: MutableList<FeedColumnViewBean>? = null

    override fun getInfoList(): MutableList<FeedColumnViewBean> =
        columnList ?: ArrayList()
    override fun getMoreEnable(): Boolean = false
}
