package com.calnetor.whoseyourdaddy_api.msg

import androidx.annotation.ColorRes

/**
 * Log levels: a view id for the level's tab, its label and the colour it is shown in.
 */
enum class WydLocalLogLevelEnum(val id: Int, val level: String, @ColorRes val color: Int) {
    VERBOSE(101, "冗杂", android.R.color.darker_gray),
    DEBUG(102, "调试", android.R.color.holo_blue_dark),
    INFO(103, "信息", android.R.color.holo_green_dark),
    WARN(104, "警告", android.R.color.holo_orange_dark),
    ERROR(105, "错误", android.R.color.holo_red_dark),
    ASSERT(106, "断言", android.R.color.holo_purple)
}
