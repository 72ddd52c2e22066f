package com.calnetor.iia.news.common.bean

/** How many clues a stock had in the last week, month and quarter (stock/clue/stat). */
class StockClueStatBean {
    var clueNumInWeek: Int? = null
    var clueNumInMonth: Int? = null
    var clueNumInQuarter: Int? = null
}
