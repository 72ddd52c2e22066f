/*
 * Shows at most three fund rows in the search card. setList keeps only the first three entries and
 * enables the more button only when more than three arrived. The row holder uses a detailed layout
 * when the shown list has at most one entry.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.fund.product

import android.content.Context
import android.view.View
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.fund.common.FundItemViewHolder
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.fund.common.FundPreciseViewHolder
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.fund.common.beans.FundItemBean
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView

class FundProductView(context: Context) : BaseClickListView<FundItemBean, IBaseViewHold<FundItemBean>>(context) {

    private var dataList: MutableList<FundItemBean>? = null

    override fun setList(list: MutableList<FundItemBean>?) {
        // subList is a view over the caller's list, not a copy. For example, five items keep
        // indices 0 to 2 and turn the more button on.
        dataList = list?.let { it.subList(0, if (it.size > 3) 3 else it.size) }
        list?.run { setMoreEnable(size > 3) }
        super.setList(dataList)
    }

    override fun createHeadView(): View? = null

    override fun afterCellViewHoldCreated(viewHolder: IBaseViewHold<FundItemBean>?) {
    }

    override fun createCellViewHold(postion: Int, data: FundItemBean?): IBaseViewHold<FundItemBean> {
        // A single result is shown with the detailed layout
        if (dataList.isNullOrEmpty() || dataList!!.size <= 1)
            return FundPreciseViewHolder(mContext)
        else
            return FundItemViewHolder(mContext)
    }
}
