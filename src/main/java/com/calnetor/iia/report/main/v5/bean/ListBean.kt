/*
 * Wraps any object with an item type, plus a mutable position and last-item flag.
 */
package com.calnetor.iia.report.main.v5.bean

data class ListBean(val itemType: Int, val obj: Any?) {
    var position: Int = 0

    var isLastItem: Boolean = false

    companion object {
        const val ITEM_TYPE_FEEDBACK = 0

        const val ITEM_TYPE_QA = 2
    }
}
