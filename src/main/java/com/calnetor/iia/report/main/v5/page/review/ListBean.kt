/*
 * Holds one row of the review list: itemType chooses a title or content card, obj carries its
 * data, and position its index within the fetched page.
 */
package com.calnetor.iia.report.main.v5.page.review

/**
 * 回顾列表项
 */
data class ListBean(val itemType: Int, val obj: Any) {

    companion object {
        /**
         * 标题Item
         */
        const val ITEM_TYPE_TITLE = 0

        /**
         * 周回顾具体内容
         */
        const val ITEM_TYPE_CONTENT = 1
    }

    var position = 0

}
