/*
 * Declares one method that receives a flag to switch nested scrolling on or off.
 */
package com.calnetor.iia.fund.topflow.pages

interface IRecyclerViewScroll {
    fun enableNestedScroll(
        enable: Boolean
    )
}
