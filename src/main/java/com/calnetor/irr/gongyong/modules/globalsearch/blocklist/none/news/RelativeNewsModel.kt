/*
 * Holds the news results for the related-news card. The presenter writes newsSearchData after its
 * request returns, and the list reads the rows through getInfoList. The card always shows "more"
 * and uses a fixed title.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.news

import android.content.Context
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.RelativeAnnounceAndNewBean
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel

class RelativeNewsModel constructor(context: Context) : BaseModel(context), IBoxModelInterfaces.IBoxListModel<RelativeAnnounceAndNewBean> {

    var newsSearchData: MutableList<RelativeAnnounceAndNewBean>? = null
    /**
     * Returns an empty list until the presenter stores a result, so the list never sees null.
     */
    override fun getInfoList(): List<RelativeAnnounceAndNewBean> =
        newsSearchData ?: arrayListOf()
    override fun getMoreEnable(): Boolean =
        true
    override fun getCellTitle(): String =
        "相关信息"
}
