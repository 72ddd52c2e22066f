/*
 * Holds one column's display texts, id and push-switch state for a list row.
 */
package com.calnetor.irr.my.notification.settings.clue

data class ClueRemindViewBean(var icon: String = "", var title: String = "", var subtitle: String = "",
                              var follows: String = "") {
    //专栏ID
    var id: Long = 0
    //是否显示标识
    var showRemind = false
}
