/*
 * One related organization entry with id, name and type, typed by the RELATIVE_ORG ordinal in
 * multi-type lists.
 */
package com.calnetor.iia.search.v2.history.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class RelativeOrgModel(
    val id: Long, // 机构id
    val orgName: String, // 机构名称
    val orgType: String // 机构类型
) : MultiItemEntity {
    override fun getItemType(): Int {
        return HistoryCellEnum.RELATIVE_ORG.ordinal
    }
}
