/*
 * Groups a list of New items with two integer totals, totalUnread and totalcount.
 */
package com.calnetor.irr.my.common.service.webmail.bean

data class Content(
    val newList: List<New>,
    val totalUnread: Int,
    val totalcount: Int
)
