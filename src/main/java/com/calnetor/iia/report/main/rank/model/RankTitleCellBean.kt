package com.calnetor.iia.report.main.rank.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A field's title row of the rank page, with an optional text on its right (tagStr). */
class RankTitleCellBean(val title: String?, val tagStr: String = "") : MultiItemEntity {
    override fun getItemType(): Int = ReportRankCellEnum.TITLE_CELL.ordinal
}
