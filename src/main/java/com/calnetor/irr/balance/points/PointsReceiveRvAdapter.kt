/*
 * Binds each uncollected-point entry to a list row, showing its task name and its point count as
 * text. The row layout defaults to the point-receive item but can be swapped through the
 * constructor.
 */
package com.calnetor.irr.balance.points

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.points.common.beans.UncollectedPointBean

class PointsReceiveRvAdapter(layoutResId: Int = R.layout.balance_item_point_receive_layout) :
    BaseQuickAdapter<UncollectedPointBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: UncollectedPointBean) {
        helper
            .setText(R.id.tv_source, item.taskName)
            .setText(R.id.tv_points, item.point.toString())
    }

}
