/*
 * Holds one valuation diagnosis: two point series (one-year and all-time), per-period tabs and the
 * selected tab. initTabTime fills each tab's high/mid/low strings and replaces its graph with the
 * matching points from one of the two series. getMenuTab lists the labels of the tabs present, and
 * refreshCurTime selects a tab by one of those labels.
 */
package com.calnetor.iia.stockmarket.common.bean

import com.calnetor.iia.module_common.utils.NumberFormatUtils

/**
 * 估值诊断对象
 */
data class DiagnoseValBean (
        var graph1Year: MutableList<Node>?,
        var graphAll: MutableList<Node>?,
        var tabs: Tabs?,
        var curTabTime: TabTime?
) {

    /**
     * These labels are both the menu entries returned by getMenuTab and the keys refreshCurTime
     * accepts.
     */
    companion object{
        const val TAB_ALL = "全部"
        const val TAB_1 = "近一年"
        const val TAB_3 = "近三年"
        const val TAB_5 = "近五年"
        const val TAB_10 = "近十年"
    }


    data class Node(
            var timeStamp: Long?,
            var timeStr: String?,
            var value: Double?,
            var high: Double?,
            var low: Double?,
            var mid: Double?)

    data class Tabs(
            var allTime: TabTime?,
            var nearly1Year: TabTime?,
            var nearly3Year: TabTime?,
            var nearly5Year: TabTime?,
            var nearly10Year: TabTime?)

    /**
     * highStr, midStr, lowStr and graph are overwritten by initTabTime.
     */
    data class TabTime(
            var beginNode: Node?, var comment: String?, var desc: String?, var high: Double?,
            var highStr: String?, var low: Double?, var lowStr: String?, var max: Double?,
            var mid: Double?, var midStr: String?, var min: Double?, var value: Double?,
            var valueStr: String?, var graph: MutableList<Node>?
    )

    /**
     * An unknown label or an absent tab falls back to allTime; for example "近三年" with nearly3Year
     * null selects allTime. With tabs null, curTabTime is left unchanged.
     */
    fun refreshCurTime(year: String) {
        if (tabs != null) {
            var curTab: TabTime? = null
            when (year) {
                TAB_1 -> curTab = tabs!!.nearly1Year
                TAB_3 -> curTab = tabs!!.nearly3Year
                TAB_5 -> curTab = tabs!!.nearly5Year
                TAB_10 -> curTab = tabs!!.nearly10Year
                TAB_ALL -> curTab = tabs!!.allTime
                else -> {}
            }
            curTabTime = curTab ?: tabs!!.allTime

        }
    }

    /**
     * Labels come out in the fixed order all, 1, 3, 5, 10 years, skipping null tabs; with tabs
     * null the list is empty.
     */
    fun getMenuTab(): MutableList<String> {
        val result = mutableListOf<String>()
        if (tabs == null) {
            return result
        }
        if (tabs!!.allTime != null) {
            result.add(TAB_ALL)
        }
        if (tabs!!.nearly1Year != null) {
            result.add(TAB_1)
        }
        if (tabs!!.nearly3Year != null) {
            result.add(TAB_3)
        }
        if (tabs!!.nearly5Year != null) {
            result.add(TAB_5)
        }
        if (tabs!!.nearly10Year != null) {
            result.add(TAB_10)
        }
        return result
    }

    fun initTabTime() {
        if (tabs == null) {
            return
        }
        // Only the one-year tab draws from graph1Year; the others filter graphAll.
        analysisTab(tabs!!.nearly1Year, true)
        analysisTab(tabs!!.nearly3Year)
        analysisTab(tabs!!.nearly5Year)
        analysisTab(tabs!!.nearly10Year)
        analysisTab(tabs!!.allTime)
    }

    private fun analysisTab(tab: TabTime?, is1Year: Boolean = false) {
        if (tab == null) {
            return
        }
        // A null value is formatted as 0.0.
        tab.highStr = NumberFormatUtils.number2Round(tab.high ?: 0.0)
        tab.midStr = NumberFormatUtils.number2Round(tab.mid ?: 0.0)
        tab.lowStr = NumberFormatUtils.number2Round(tab.low ?: 0.0)
        val beginNode = tab.beginNode
        // Without a begin node or timestamp, beginTime is 0, so every point with a timestamp of at
        // least 0 is kept, including points whose null timestamp counts as 0.
        val beginTime = beginNode?.timeStamp ?: 0
        // A fresh list means repeated calls don't duplicate points.
        tab.graph = mutableListOf()
        // keep only the points from the tab's begin time on
        (if (is1Year) graph1Year else graphAll)?.forEach {
            // For beginTime 1000, a point at 999 is dropped and one at 1000 kept.
            if ((it.timeStamp ?: 0) >= beginTime) {
                tab.graph?.add(it)
            }
        }
    }
}
