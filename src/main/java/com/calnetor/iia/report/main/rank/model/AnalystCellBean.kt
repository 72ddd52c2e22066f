package com.calnetor.iia.report.main.rank.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.report.common.bean.AnalystRankBean

/** An analyst row of the rank page; followStatus changes when the user follows or unfollows. */
class AnalystCellBean(
    val id: Long,
    val name: String?,
    val fansStr: String,
    val intro: String?,
    var followStatus: Boolean,
    val avatarUrl: String?,
    val analystBean: AnalystRankBean.AuthorBean
) : MultiItemEntity {
    override fun getItemType(): Int = ReportRankCellEnum.ANALYST_CELL.ordinal
}
