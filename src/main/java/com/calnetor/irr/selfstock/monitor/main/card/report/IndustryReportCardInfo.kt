/*
 * Holds the data for the industry report card: a list of report rows, plus a title and time that
 * the card copies in from the monitor bean.
 */
package com.calnetor.irr.selfstock.monitor.main.card.report

/**
 * 行业深度报告card信息
 * @ClassName IndustryReportCardInfo
 */
data class IndustryReportCardInfo(
        val itemList: List<ReportInfo>?
){
        var timeStr: String? = null
        var title: String? = null
        /**
         * Stocks are pairs of display text and ticker; a null reportId makes the row inert, and
         * level 1 turns off the industry link.
         */
        data class ReportInfo(
                val industry: String,
                val industryId: String,
                val level: Int,
                val ratingStr: String,
                val report: String,
                val reportId: Long?,
                val stocks: List<Pair<String, String>>?,
        )
}
