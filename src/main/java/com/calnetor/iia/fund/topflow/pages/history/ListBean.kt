/*
 * Holds one list row: a type code, its payload and a settable position.
 */
package com.calnetor.iia.fund.topflow.pages.history

data class ListBean(val itemType: Int, val obj: Any) {

    companion object {
        const val ITEM_TYPE_TITLE = 0
        const val ITEM_TYPE_CONTENT = 1
    }

    var position: Int = 0
}
