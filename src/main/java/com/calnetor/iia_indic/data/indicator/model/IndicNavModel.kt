package com.calnetor.iia_indic.data.indicator.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A level-2 category in the library's side list; selected marks the one whose indicators show. */
data class IndicNavModel(val name: String, var selected: Boolean) : MultiItemEntity {
    override fun getItemType(): Int = IndicCellEnum.NAV_TYPE.ordinal
}
