/*
 * Holds one notification cell's display state, defaulting to no reminder, a placeholder message
 * and empty time.
 */
package com.calnetor.irr.my.notification.main.model

import com.calnetor.irr.my.notification.main.MyNotifyCellEnum

data class NotifyViewBean(val notifyEnum: MyNotifyCellEnum) {
    var showRemind = false
    var notifyContent: String = "暂无新消息"
    var timeStr: String = ""
}
