package com.calnetor.irr.home.main

/**
 * The tabs of the home page, in the order the tab bar and the pager show them: a tab's position is
 * its ordinal. intro is the tab's title.
 */
enum class HomeTabEnum(val intro: String) {
    RECOMMEND("推荐"),
    FOLLOW("关注"),
    REPORT("研报"),
    VIDEO("视频"),
    NEWS("资讯"),
    DISCOVERY("发现")
}
