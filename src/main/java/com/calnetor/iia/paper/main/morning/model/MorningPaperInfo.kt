package com.calnetor.iia.paper.main.morning.model

/**
 * The fragment shows an empty page when stockCount is below 3, so a count of 0, 1 or 2 all render
 * the same empty state.
 */
class MorningPaperInfo(
    /**日期，"yyyyMMdd"格式*/
    val date: String,
    /**当天的个股数量 - 小于3时显示空页面*/
    val stockCount: Int,
    /**日期"yyyy.MM.dd"格式*/
    val formatDate: String,
    /** 周几"周X" */
    val week: String = ""
)
