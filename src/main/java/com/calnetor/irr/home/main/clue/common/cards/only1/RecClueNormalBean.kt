/*
 * Data for one list row. A null or blank router sends taps to the detail page by id.
 */
package com.calnetor.irr.home.main.clue.common.cards.only1

class RecClueNormalBean(
    val id: Long,
    val title: String,
    val reason: String,
    val timeStr: String,
    var router: String? = null
)
