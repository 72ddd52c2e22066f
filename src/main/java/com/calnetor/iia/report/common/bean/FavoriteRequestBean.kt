package com.calnetor.iia.report.common.bean

/** The body of `mobile/favorite`: the collected object's id and its favorite type. */
class FavoriteRequestBean {
    var objectId: Long = 0L
    var type: Int = 0
}
