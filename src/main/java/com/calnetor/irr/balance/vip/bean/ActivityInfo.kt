package com.calnetor.irr.balance.vip.bean

/**
 * The members' area activity: endTime as "yyyy-MM-dd HH:mm:ss"; endTimestamp and endTimeStr are
 * filled from it for display.
 */
data class ActivityInfo(val canPickedGifts: Boolean?, val endTime: String?) {
    var endTimestamp: Long? = null
    var endTimeStr: String? = null
}
