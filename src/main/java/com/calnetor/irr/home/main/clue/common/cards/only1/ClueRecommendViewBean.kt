/*
 * Holds the data for the recommend card, whose list is filled from clueList.
 */
package com.calnetor.irr.home.main.clue.common.cards.only1

class ClueRecommendViewBean {
    var no1Bean: List<RecClueNo1Bean>? = null
    var clueList: List<RecClueNormalBean>? = null
}
