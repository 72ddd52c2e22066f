package com.calnetor.iia_indic.data.indicator.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** An indicator listed under the selected level-2 category. */
data class IndicContentModel(val name: String, val indicId: String?) : MultiItemEntity {
    override fun getItemType(): Int = IndicCellEnum.CONTENT_TYPE.ordinal
}
