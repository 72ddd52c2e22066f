/*
 * Holds nullable flow, rank and score figures for one item.
 */
package com.calnetor.irr.balance.prewarning.bean

data class MessageSideBean(
    val mainFlow: Double?,
    val netflowXL: Double?,
    val rank: Int?,
    val score: Double?
) {
    data class CapitalSideBean(
        val mainFlowStr:CharSequence?,
        val netflowXLStr:CharSequence?
    )
    /**
     * A body property, so equals, hashCode and copy ignore it.
     */
    var capitalSide: CapitalSideBean? = null
}
