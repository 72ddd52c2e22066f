package com.calnetor.iia.news.common.bean

/** How many clues the group's stocks have today (user/stock/clue/status). */
class SelfClueStatusBean {
    var clueCount: Int? = null
}
