package com.calnetor.iia.report.common.bean

/**
 * The body of an add-favorite request (`mobile/favorite`): the item's id and its favorite type.
 */
class FavoriteRequestBean {
    var id: Long = 0L
    var type: Int = 0
}
