/*
 * Immutable data for one featured clue: id, image url and intro.
 */
package com.calnetor.irr.home.main.clue.common.cards.only1

class RecClueNo1Bean(
    val id: Long,
    val imgUrl: String,
    val intro: String,
) {
}
