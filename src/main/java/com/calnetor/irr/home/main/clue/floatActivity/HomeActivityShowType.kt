/*
 * Chooses which entry, if any, leads to the new-user exclusive activity.
 */
package com.calnetor.irr.home.main.clue.floatActivity

enum class HomeActivityShowType {
    // 不显战新用户专享活动任何形式入口
    SHOW_TYPE_NONE,
    // 战新用户专享活动的横向浮窗
    SHOW_TYPE_HORIZONTAL_FLOAT_VIEW,
    // 战新用户专享活动的赠送按钮
    SHOW_TYPE_ACTIVITY_BUTTON
}
