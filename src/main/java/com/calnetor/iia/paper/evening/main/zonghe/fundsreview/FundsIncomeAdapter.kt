/*
 * Binds fund-income rows to one fixed layout. It writes the stock name and an intro line with
 * flowPct, plus an HTML-styled three-day change colored by the sign of chgPct.
 */
package com.calnetor.iia.paper.evening.main.zonghe.fundsreview

import androidx.core.text.HtmlCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.iia.paper.R

class FundsIncomeAdapter(dataList : MutableList<FundsIncomeInfo>)
    : BaseQuickAdapter<FundsIncomeInfo, BaseViewHolder>(R.layout.paper_item_funds_income_layout, dataList){


    override fun convert(helper: BaseViewHolder, item: FundsIncomeInfo) {
        helper.setText(R.id.tvStockName, item.stockName)
            .setText(R.id.tvFlowIntro, "三日累计净流入占流通市值比例：${item.flowPct}")
            .setText(R.id.tvChgPct, HtmlCompat.fromHtml(when{
                // Red above 0.00001, green below -0.00001; anything in between is flat and shows a
                // white 0.00% instead of recentChgPct.
                item.chgPct > 0.00001 -> {
                    "近3日涨幅：<font color=#FF4439><strong>${item.recentChgPct}</strong></font>"
                }
                item.chgPct < -0.00001 -> {
                    "近3日涨幅：<font color=#17b449><strong>${item.recentChgPct}</strong></font>"
                }
                else -> {
                    "近3日涨幅：<font color=#FFFFFF><strong>0.00%</strong></font>"
                }
            }, HtmlCompat.FROM_HTML_MODE_COMPACT))
            .setGone(R.id.dividerView, helper.adapterPosition != data.size - 1)
    }
}
