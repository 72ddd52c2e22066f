package com.calnetor.iia.report.main.follow.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.report.common.bean.AnalystNetBean

/** The header of the follow page: the followed analysts (the first five are shown). */
class AnalystHeaderCellBean(val analystList: List<AnalystNetBean.ItemBean>) : MultiItemEntity {
    override fun getItemType(): Int = ReportFollowCellEnum.ANALYST_FOLLOW.ordinal
}
