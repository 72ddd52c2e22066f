/*
 * Turns stock clue data into navigation and display text. stockClueJump sends a clue to a detail
 * screen through ARouter, chosen by its landing type. The format helpers map sentiment codes and
 * landing types to labels, and fill date fields on each clue bean in place. The landing type picks
 * both the jump target and the button label, so both must be updated when a type is added. No
 * function keeps state between calls.
 */
package com.calnetor.iia.news.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.irr.rrp_api.feed.bean.StockClueGroupBean
import com.calnetor.irr.rrp_api.news.OuterNewsService
import java.util.Locale

object StockClueHelper {
    /**
     * 线索跳转
     */
    fun stockClueJump(landingType: Int?, params: StockClueGroupBean.ClueBean.Params?, infoUrl: String? = null, copyrightLock: Boolean? = false) {
        // Types 1 to 4 route by id and types 5 to 10 by ticker; when the needed value is null the
        // branch does nothing, and type 8 or any unlisted value matches no branch and navigates
        // nowhere.
        val id = params?.id
        val ticker = params?.ticker
        when (landingType) {
            1 -> {
                try {
                    // id goes through toLong, so a non-numeric id throws NumberFormatException,
                    // which the catch prints, and no navigation happens; type 3 behaves the same.
                    id?.let { ARouter.getInstance().build("/news/clue/detail").withLong("id", it.toLong()).navigation() }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            2 -> {
                try {
                    id?.let {
                        val outerNewsService = ARouter.getInstance().navigation(OuterNewsService::class.java) ?: return
                        outerNewsService.adaptNewsJump(it, infoUrl, copyrightLock)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            3 -> {
                try {
                    id?.let { ARouter.getInstance().build("/outreport/detail").withLong("id", it.toLong()).navigation() }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            4 -> {
                try {
                    // Unlike types 1 and 3, the id is passed as a string extra, so no numeric
                    // parse can fail here.
                    id?.let { ARouter.getInstance().build("/information/detail").withString("id", id).navigation() }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            5 -> {
                try {
                    val year = params?.year
                    val reportType = params?.reportType
                    val stockName = params?.stockName
                    ticker?.let {
                        // Only ticker is required; year, reportType and stockName are each added
                        // only when non-null, so missing values are not sent at all.
                        val badge = ARouter.getInstance().build("/announce_event/financial/report/detail")
                            .withString("ticker", it)
                        year?.let { badge.withString("year", it) }
                        reportType?.let { badge.withString("reportType", it) }
                        stockName?.let { badge.withString("stockName", it) }
                        badge.navigation()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            6 -> {
                try {
                    ticker?.let { ARouter.getInstance().build("/stock/funds/hk/detail").withString("ticker", ticker).navigation() }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            7 -> {
                try {
                    ticker?.let { ARouter.getInstance().build("/stock/funds/flow").withString("ticker", ticker).navigation() }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            9 -> {
                try {
                    ticker?.let {
                        val nav = ARouter.getInstance().build("/stock/funds/toprank/detail").withString("ticker", ticker)
                        val stockName = params?.stockName
                        // The name extra is added only for a non-empty stockName; null and empty
                        // both leave it out.
                        if(stockName?.isNotEmpty() == true) {
                            nav.withString("name", stockName)
                        }
                        nav.navigation()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            10 -> {
                try {
                    ticker?.let {
                        val nav = ARouter.getInstance().build("/stock/funds/bigtrade/detail").withString("ticker", ticker)
                        val stockName = params?.stockName
                        // Same rule as type 9: a null or empty stockName adds no name extra.
                        if(stockName?.isNotEmpty() == true) {
                            nav.withString("name", stockName)
                        }
                        nav.navigation()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
        }
    }

    /**
     * 格式化情绪
     */
    fun formatStockClueSentiment(sentiment: Int?): String? {
        // A null sentiment gives null. Codes 1 and 2 map to the two labels, 3 to an empty string,
        // and any other code to null, so callers can tell code 3 from an unknown code.
        return sentiment?.let {
            when (it) {
                1 -> {
                    "利好"

                }
                2 -> {
                    "利空"
                }
                3 -> {
                    ""
                }
                else -> {
                    null
                }
            }
        }
    }

    /**
     * 格式化详情按钮文字
     */
    fun formatDetailBtnText(landingType: Int?): String {
        var detailTitle: String = ""
        // Null, zero and negative types give an empty string; positive types pick a label by
        // group, e.g. 9 shares the label of 4, while 5 or 11 get the generic one.
        if (landingType == null || landingType <= 0) {
            return ""
        } else {
            when (landingType) {
                1, 2, 3 -> {
                    detailTitle = "[原文]"
                }
                4, 9, 10 -> {
                    detailTitle = "[公告]"
                }
                else -> {
                    detailTitle = "[详情]"
                }
            }
        }
        return detailTitle
    }

    /**
     * 格式化线索列表中的一些必要的字段（如格式化 日期、小时）
     */
    fun formatClueExtraData(clueList: List<StockClueGroupBean.ClueBean>?) {
        // Writes the derived fields back onto each bean, so it must run before the list is shown;
        // a null list is ignored.
        clueList?.forEach {
            it.publishTime?.let { time ->
                it.formatDate = IiaTimeManager.safeFormat(Locale.CHINA, "yyyy-MM-dd", time)
                // Type 4 clues get an empty time string, while every other type gets the HH:mm
                // time.
                it.formatTime = when (it.landingType) {
                    4 -> {
                        ""
                    }
                    else -> {
                        IiaTimeManager.safeFormat(Locale.CHINA, "HH:mm", time)
                    }
                }
                it.isToday = TimeUtils.isToday(time)
                // For clues not from today, substring(5) drops the year and dash from the
                // yyyy-MM-dd date, leaving MM-dd.
                it.formatMonth = if (it.isToday) "今天" else it.formatDate!!.substring(5)
            } ?: run {
                it.formatDate = "--"
                it.formatTime = "--"
            }
        }
    }
}
