/*
 * Wraps one list row as a type code plus its payload; position and last-row flag are mutable and
 * set after construction.
 */
package com.calnetor.iia.fund.topflow.pages.recommend

data class ListBean(

        val itemType: Int,//item类型

        val obj: Any?//对应的Java对象

) {

    companion object {
        const val ITEM_TYPE_ORG = 0 //优质机构线索推荐(横向列表)
        const val ITEM_TYPE_CLUE_TITLE = 1 //机构线索标题
        const val ITEM_TYPE_CLUE = 2 //机构线索
    }

    var position = 0 //列表位置

    var isLastItem: Boolean = false //最后一条数据

}
