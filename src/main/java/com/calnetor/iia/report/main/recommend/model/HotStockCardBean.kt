package com.calnetor.iia.report.main.recommend.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.report.common.bean.HotStockBean

/** The hot stocks card at the top of the recommend page, with the time it was loaded. */
class HotStockCardBean(val stockList: List<HotStockBean>?, val updateTimeStr: String) : MultiItemEntity {
    override fun getItemType(): Int = ReportRecommendCellEnum.HOT_STOCK.ordinal
}
