/*
 * Holds the fund search results for one search card. The presenter fills fundList, and reads fall
 * back to an empty list while it is still null.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.fund.product

import android.content.Context
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.fund.common.beans.FundItemBean
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel

class FundProductModel(context: Context) : BaseModel(context), IBoxModelInterfaces.IBoxListModel<FundItemBean> {

    var fundList: List<FundItemBean>? = null

    /**
     * Builds a new empty ArrayList on each read while fundList is null, so callers never receive
     * null.
     */
    override fun getInfoList(): List<FundItemBean> = fundList ?: ArrayList()

    override fun getCellTitle(): String = "基金产品"

    override fun getMoreEnable(): Boolean = true
}
